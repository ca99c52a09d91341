/*
 * Shows the details of one bill record on a read-only screen. newInstance stores the record in the
 * fragment arguments under the "detailInfo" key, handleArguments reads it back into detailInfo,
 * initView looks up the row views, and init fills them. Which rows appear depends on the record's
 * fields: an empty order number hides its row, a reward amount or subsidy type shows the remark
 * row, and the record title decides which payment-method rows are visible.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;

public class DealDetailFragment extends BaseFragmentBridge {

    TextView tvDealMoney;
    TextView tvDealType;
    RelativeLayout rlDealFunc;
    TextView tvDealFuncType;
    RelativeLayout rlReciverFunc;
    TextView tvDealTime;
    RelativeLayout rlDeliveryTime;
    TextView tvDeliveryTime;
    TextView tvDealTradeNo;
    LinearLayout rlOrderNo;
    TextView tvDealOrderNo;
    RelativeLayout rlMailNo;
    TextView tvDealMailNo;
    RelativeLayout rlRemark;
    TextView tvRemark;
    /**
     * Record shown by this screen; it stays null if the arguments carry no "detailInfo" entry, and
     * then init leaves every view as the layout defines it.
     */
    private BillRecordInfo.BillInfoBean.ListBean detailInfo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal_detail;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The key must match the one written in newInstance.
        detailInfo = bundle.getParcelable("detailInfo");
    }

    @Override
    public void initView(View parent) {
        tvDealMoney = parent.findViewById(R.id.tv_dealMoney);
        tvDealType =  parent.findViewById(R.id.tv_dealType);
        rlDealFunc =  parent.findViewById(R.id.rl_dealFunc);
        tvDealFuncType =  parent.findViewById(R.id.tv_dealFuncType);
        rlReciverFunc =  parent.findViewById(R.id.rl_reciverFunc);
        tvDealTime =  parent.findViewById(R.id.tv_dealTime);
        rlDeliveryTime =  parent.findViewById(R.id.rl_delivery_time);
        tvDeliveryTime =  parent.findViewById(R.id.tv_delivery_time);
        tvDealTradeNo =  parent.findViewById(R.id.tv_dealTradeNo);
        rlOrderNo =  parent.findViewById(R.id.rl_orderNo);
        tvDealOrderNo =  parent.findViewById(R.id.tv_dealOrderNo);
        rlMailNo =  parent.findViewById(R.id.rl_mailNo);
        tvDealMailNo =  parent.findViewById(R.id.tv_dealMailNo);
        rlRemark =  parent.findViewById(R.id.rl_remark);
        tvRemark =  parent.findViewById(R.id.tv_remark);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        if (detailInfo != null) {
            String subsidyType = detailInfo.getSubsidyType();

            tvDealMoney.setText(detailInfo.getTotalAmount());

            // The subsidy type's display name is appended in parentheses only when a subsidy type
            // is set; for example, a title with a non-empty subsidy type becomes title + "(" +
            // ConstUtils.getPayType(type) + ")".
            tvDealType.setText(detailInfo.getTitle() + (!TextUtils.isEmpty(subsidyType) ? "(" + ConstUtils.getPayType(subsidyType) + ")" : ""));

            tvDealTime.setText(detailInfo.getCreateTime());

            tvDealTradeNo.setText(detailInfo.getTradeNo());

            // An empty or null order number hides the whole order-number row instead of leaving a
            // blank value.
            if(TextUtils.isEmpty(detailInfo.getOrderNo())){
                rlOrderNo.setVisibility(View.GONE);
            }else{
                tvDealOrderNo.setText(detailInfo.getOrderNo());
            }

            // The mail-number row is never hidden here; it shows a dash when no number is present.
            if(TextUtils.isEmpty(detailInfo.getMailNo())){
                tvDealMailNo.setText("—");
            }else{
                tvDealMailNo.setText(detailInfo.getMailNo());
            }

            // The reward note and the subsidy note share tvRemark, so when both fields are set the
            // subsidy block below runs second and its text replaces the reward note.
            if (!TextUtils.isEmpty(detailInfo.getRewardAmount())) {
                tvRemark.setText("包含打赏费用" + detailInfo.getRewardAmount() + "元");
                rlRemark.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(subsidyType)) {
                tvRemark.setText(ConstUtils.getPayType(subsidyType));
                rlRemark.setVisibility(View.VISIBLE);

                String remark = detailInfo.getRemark();
                // Only the "directSubsidy" type with a non-empty remark puts that remark into the
                // delivery-time row; other cases leave that row as the layout defines it.
                if (TextUtils.equals(subsidyType, "directSubsidy") && !TextUtils.isEmpty(remark)) {
                    tvDeliveryTime.setText(remark);
                    rlDeliveryTime.setVisibility(View.VISIBLE);
                }
            }

            String title = detailInfo.getTitle();
            // Titles that match no case leave both payment-method rows as the layout defines them.
            switch (title) {
                case "充值":
                case "揽件":
                    //两个栏目都有
                    rlDealFunc.setVisibility(View.VISIBLE);
                    rlReciverFunc.setVisibility(View.VISIBLE);
                    // The pay channel is turned into display text through the same ConstUtils
                    // lookup used for subsidy types.
                    tvDealFuncType.setText(ConstUtils.getPayType(detailInfo.getPayChannel()));
                    break;
                case "网点代充值":
                case "派费":
                case "补贴":
                    //只需要设置“收款方式”栏目
                    rlDealFunc.setVisibility(View.GONE);
                    rlReciverFunc.setVisibility(View.VISIBLE);
                    break;
                case "电子面单":
                case "通信":
                    //设置“付款方式”栏目
                    rlDealFunc.setVisibility(View.VISIBLE);
                    rlReciverFunc.setVisibility(View.GONE);
                    tvDealFuncType.setText(ConstUtils.getPayType(detailInfo.getPayChannel()));
                    break;
            }
        }
    }

    /**
     * Builds the fragment with the record stored under the same "detailInfo" key that
     * handleArguments reads.
     */
    public static DealDetailFragment newInstance(BillRecordInfo.BillInfoBean.ListBean result) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("detailInfo", result);
        DealDetailFragment fragment = new DealDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
