/*
 * Shows the details of a withdrawal bill record along with a two-step progress timeline. init
 * reads the logged-in user, creates the shared list mData, builds the RecyclerView adapter over
 * that list, then fills the header views from detailInfo and requests the withdrawal detail by
 * trade number. The request's callback formats the destination account, refills mData with the two
 * steps and notifies the adapter, so the adapter must exist before the request is sent. A null
 * reply hides the timeline section.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.bean.PayDetailBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PayDetailFragment extends BaseFragmentBridge {

    ImageView ivTypeTop;
    TextView tvTypeTop;
    TextView tvMoney;
    TextView tvType;
    TextView tvAccountDe;
    TextView tvAccount;
    TextView tvDealDate;
    TextView tvDealNum;
    RecyclerView recordList;
    LinearLayout recordLayout;

    /**
     * Record passed in through newInstance; when it is null, initViewData returns early and no
     * request is sent.
     */
    private BillRecordInfo.BillInfoBean.ListBean detailInfo;
    private User user;
    /**
     * The adapter and mData share one list instance; the callback clears and refills that list
     * rather than replacing it, so the adapter keeps seeing the current entries.
     */
    private BaseQuickAdapter<DealDetail, BaseViewHolder> mAdapter;
    private List<DealDetail> mData;

    private void getWithDrawDetail(String tradeNo) {
        // With no logged-in user no request is made, so the account text and the timeline keep
        // their layout defaults.
        if(user == null){return;}
        // Queries the withdrawal detail for the "EMPLOYEE" user type, using the record's trade
        // number.
        Call getWithDraw = ApiFactory.getApiService(PayApi.class).getWithDrawDetail(user.getId(), "EMPLOYEE",tradeNo);
        HttpManager.getInstance().execute(getWithDraw, new StoResultCallBack<PayDetailBean>() {
            @Override
            public void success(PayDetailBean result) {
                if (result != null) {
                    String withdrawToWho = result.getWithdrawToWho();
                    if (!TextUtils.isEmpty(withdrawToWho)) {
                        String formatAccount = withdrawToWho;
                        // A value containing "@" is masked as an email by
                        // CommonUtils.getEmailFormat, an 11-character value gets the phone mask
                        // "$1 **** $2", and any other value is shown unchanged.
                        if(withdrawToWho.contains("@")){
                            formatAccount = CommonUtils.getEmailFormat(withdrawToWho);
                        }else{
                            if(withdrawToWho.length() == 11){
                                formatAccount = CommonUtils.getPhoneFormartNum(withdrawToWho,"$1 **** $2");
                            }
                        }
                        tvAccount.setText(formatAccount);
                    }

                    List<DealDetail> list = new ArrayList<>();
                    // Status "1" marks only the first step as current, so "到账成功" is drawn gray;
                    // any other status, including null, marks both steps blue.
                    if("1".equals(result.getStatus())){
                        list.add(new DealDetail("交易中",result.getHandleTime(),true));
                        list.add(new DealDetail("到账成功",result.getFinishTime()));
                    }else {
                        list.add(new DealDetail("交易中",result.getHandleTime(),true));
                        list.add(new DealDetail("到账成功",result.getFinishTime(),true));
                    }

                    mData.clear();
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();

                }else{
                    // A null reply hides the whole record section instead of showing empty steps.
                    recordLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run after mData is created, because the adapter is bound to that list when it is
     * constructed.
     */
    private void initRecordRecycler() {
        recordList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<DealDetail, BaseViewHolder>(R.layout.item_withdraw_record_layout, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, DealDetail s) {
                // Current steps draw a blue check and a blue connector line; the others draw gray.
                if(s.isCurrent){
                    baseViewHolder.setImageResource(R.id.iv_step,R.mipmap.check_blue);
                    baseViewHolder.setBackgroundColor(R.id.step_line,0xff0077ff);
                }else{
                    baseViewHolder.setImageResource(R.id.iv_step,R.mipmap.check_gray);
                    baseViewHolder.setBackgroundColor(R.id.step_line,0xff999999);
                }

                baseViewHolder.setText(R.id.tv_stepName,s.getLeftText());
                baseViewHolder.setText(R.id.tv_recordTime,s.getRightText());

                int itemPosition = baseViewHolder.getAdapterPosition();
                // The last row hides its connector so the timeline ends at the final step; with
                // two steps, position 1 hides the line and position 0 shows it.
                if (itemPosition == mData.size() - 1) {
                    baseViewHolder.setVisible(R.id.step_line, false);
                } else {
                    baseViewHolder.setVisible(R.id.step_line, true);
                }

            }
        };
        recordList.setAdapter(mAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void initViewData() {
        if(detailInfo == null){return;}
        // The icon resource is looked up by title in ConstUtils.
        ivTypeTop.setImageResource(ConstUtils.getBillFilter(detailInfo.getTitle()));
        tvTypeTop.setText(detailInfo.getTitle());
        // The amount is formatted by BigDecimalUtils.formatMicrometer and prefixed with a yuan
        // sign.
        tvMoney.setText("￥"+BigDecimalUtils.formatMicrometer(detailInfo.getTotalAmount()));
        tvType.setText(detailInfo.getTitle());
        tvDealDate.setText(detailInfo.getCreateTime());
        tvDealNum.setText(detailInfo.getTradeNo());

        // Sent last, so the header is already filled when the detail arrives.
        getWithDrawDetail(detailInfo.getTradeNo());
    }

    public static PayDetailFragment newInstance(BillRecordInfo.BillInfoBean.ListBean result) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("detailInfo", result);
        PayDetailFragment fragment = new PayDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_deal_detail;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The key matches the one written by newInstance.
        detailInfo = bundle.getParcelable("detailInfo");
    }

    @Override
    public void initView(View parent) {
        ivTypeTop = parent.findViewById(R.id.iv_typeTop);
        tvTypeTop = parent.findViewById(R.id.tv_typeTop);
        tvMoney = parent.findViewById(R.id.tv_money);
        tvType = parent.findViewById(R.id.tv_type);
        tvAccountDe = parent.findViewById(R.id.tv_accountDe);
        tvAccount = parent.findViewById(R.id.tv_account);
        tvDealDate = parent.findViewById(R.id.tv_dealDate);
        tvDealNum = parent.findViewById(R.id.tv_dealNum);
        recordList = parent.findViewById(R.id.recordList);
        recordLayout = parent.findViewById(R.id.recordlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The user is read once here, and getWithDrawDetail relies on this field.
        user = LoginUserManager.getInstance().getUser();
        // Order matters: first the list, then the adapter over that list, then the header data and
        // the request whose callback uses both.
        mData = new ArrayList<>();
        initRecordRecycler();
        initViewData();
    }

    /**
     * One timeline row, with the step name on the left, the time on the right, and a flag for
     * whether it is drawn as reached.
     */
    private class DealDetail {

        private String leftText;
        private String rightText;
        private boolean isCurrent = false;

        public DealDetail(String leftText, String rightText) {
            this.leftText = leftText;
            this.rightText = rightText;
        }

        public DealDetail(String leftText, String rightText, boolean isCurrent) {
            this.leftText = leftText;
            this.rightText = rightText;
            this.isCurrent = isCurrent;
        }

        public String getLeftText() {
            return leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }
    }

}
