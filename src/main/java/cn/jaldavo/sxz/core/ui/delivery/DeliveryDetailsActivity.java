/*
 * Shows the details of one waybill: a Delivery is read from the launching intent under "data", and
 * its waybill number is used to fetch the full record from the server. The server result, or the
 * intent's Delivery when the server returns nothing, is stored in checkList and shown on screen.
 * That list is what the sign action later passes to ToPayAndCollectUtils. A collapsible panel is
 * measured once after layout, and its arrow icon is switched on each tap using the shared height
 * and flag fields.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.SmoothCheckBox;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.db.Delivery;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import static cn.jaldavo.sxz.core.utils.CommonUtils.checkIsEmpty;
import static cn.jaldavo.sxz.core.utils.CommonUtils.checkIsNull;

/**
 * The router opens this screen by this path; callers pass the Delivery as a Parcelable under the
 * key "data".
 */
@Route(path = "/sto/waybill/detail")
public class DeliveryDetailsActivity extends SxzCoreThemeActivity implements View.OnClickListener {

    private  LinearLayout mLlSign;
    private  LinearLayout mLlBottom;

    private  TextView mTvWaybillNo;
    private  ImageView mTvDao;
    private  ImageView mTvDai;
    private  LinearLayout mLlWaybillNo;
    private  TextView mTvSenderName;
    private  TextView mTvSenderMobile;
    private  TextView mTvSenderAddress;
    private  TextView mTvReceiverName;
    private  TextView mTvReceiverMobile;
    private  TextView mTvReceiverAddress;
    private  TextView mTvGoodsType;
    private  TextView mTvGoodsWeight;
    private  TextView mTvPayModel;
    private  TextView mTvIsPayForGoods;
    private  TextView mTvLatestDeliveryTime;

    /**
     * mPayMoney and mPayForGoodsPrice act as a pair: onClick unchecks the other box whenever one
     * of them is tapped.
     */
    private SmoothCheckBox mPayMoney;
    private SmoothCheckBox mPayForGoodsPrice;
    private LinearLayout mLlPayMoneyPayForGoodsPrice;
    private  View mLine;
    private  ImageView mIvDownUp;
    private  TextView mTvReportTime;
    private  TextView mTvProblemType;
    private  TextView mTvRemark;
    private  LinearLayout mLlDownUp;
    private  LinearLayout mLlProblem;
    private LinearLayout mLlAll;


    /**
     * The Delivery from the intent; it can be null, so every use outside initData is guarded.
     */
    private Delivery delivery;
    /**
     * Picks the arrow icon on the next tap; it starts false and is flipped after each toggle.
     */
    private boolean flag;
    /**
     * Height of mLlDownUp, written by the layout listener in getViewHeight and passed to
     * CommonUtils.performAnim.
     */
    private int height;
    /**
     * Receives one entry per successful response, either the server Delivery or the intent
     * fallback; it stays empty until the request returns.
     */
    private List<Delivery>  checkList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
         // Null when the intent carries no "data" extra; then no request is made and the views
         // keep their layout defaults.
         delivery = (Delivery) new BundleWarp(getIntent()).getParcelable("data");
         mLlSign = findViewById(R.id.ll_sign);
         mLlBottom = findViewById(R.id.ll_bottom);
         mTvWaybillNo = findViewById(R.id.tv_waybillNo);
         mTvDao = findViewById(R.id.tv_dao);
         mTvDai = findViewById(R.id.tv_dai);
         mLlWaybillNo = findViewById(R.id.ll_waybillNo);
         mTvSenderName = findViewById(R.id.tv_sender_name);
         mTvSenderMobile = findViewById(R.id.tv_sender_mobile);
         mTvSenderAddress = findViewById(R.id.tv_sender_address);
         mTvReceiverName = findViewById(R.id.tv_receiver_name);
         mTvReceiverMobile = findViewById(R.id.tv_receiver_mobile);
         mTvReceiverAddress = findViewById(R.id.tv_receiver_address);
         mTvGoodsType = findViewById(R.id.tv_goodsType);
         mTvGoodsWeight = findViewById(R.id.tv_goodsWeight);
         mTvPayModel = findViewById(R.id.tv_payModel);
         mTvIsPayForGoods = findViewById(R.id.tv_isPayForGoods);
         mTvLatestDeliveryTime = findViewById(R.id.tv_latestDeliveryTime);
         mPayMoney = findViewById(R.id.payMoney);
         mLine = findViewById(R.id.line);
         mPayForGoodsPrice = findViewById(R.id.payForGoodsPrice);
         mLlPayMoneyPayForGoodsPrice = findViewById(R.id.ll_payMoney_payForGoodsPrice);
         mIvDownUp = findViewById(R.id.iv_down_up);
         mTvReportTime = findViewById(R.id.tv_report_time);
         mTvProblemType = findViewById(R.id.tv_problem_type);
         mTvRemark = findViewById(R.id.tv_remark);
         mLlDownUp = findViewById(R.id.ll_down_up);
         mLlProblem = findViewById(R.id.ll_problem);
         mLlAll = findViewById(R.id.ll_all);
        /*********************动态布局*************************/
        height = getViewHeight(mLlDownUp);

        // The request needs the waybill number, so it only runs when a Delivery was passed in.
        if (delivery != null)
           getDeliveryListFromServer();


        /*****************长按复制*********************/
        longClickCopy();

    }

    /**
     * Lets the user long-press seven text views (waybill number and the sender's and receiver's
     * name, phone and address) to copy their text.
     */
    private void longClickCopy() {
        CommonUtils.longClickCopy(mTvWaybillNo);
        CommonUtils.longClickCopy(mTvSenderName);
        CommonUtils.longClickCopy(mTvReceiverName);
        CommonUtils.longClickCopy(mTvSenderMobile);
        CommonUtils.longClickCopy(mTvReceiverMobile);
        CommonUtils.longClickCopy(mTvSenderAddress);
        CommonUtils.longClickCopy(mTvReceiverAddress);
    }

    @Override
    public void setListener() {
        mIvDownUp.setOnClickListener(this);
        mLlWaybillNo.setOnClickListener(this);
        mLlSign.setOnClickListener(this);
        mPayMoney.setOnClickListener(this);
        mPayForGoodsPrice.setOnClickListener(this);
        mTvReceiverMobile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The icon is chosen before flag is flipped: on the first tap flag is false, so the down
        // icon is set and flag becomes true; the second tap sets the up icon.
        if (id == R.id.iv_down_up) {//向上向下
            performAnim();

            mIvDownUp.setImageResource(flag ? R.mipmap.skip_track_up3x : R.mipmap.skip_track_down3x);
            flag=!flag;
        } else if (id == R.id.ll_waybillNo) {//运单跳转
            if (delivery!=null)
            Router.getInstance().build("/sto/waybill/track").paramString("waybillNo",delivery.getWaybillNo()).route();
        } else if (id == R.id.ll_sign) {//签收
            if (delivery != null)
                ToPayAndCollectUtils.newInstance(DeliveryDetailsActivity.this).checkToPayAndCollect(checkList);
        } else if (id == R.id.payMoney) {//付款方式
            // Only the other box is unchecked; the tapped box changes its own checked state.
            mPayForGoodsPrice.setChecked(false);
        } else if (id == R.id.payForGoodsPrice) {//代收货款
            mPayMoney.setChecked(false);
        } else if (id == R.id.tv_receiver_mobile) {//拨打电话
            if (delivery == null)
                return;
            // The number is passed through checkIsEmpty before dialing.
            CommonUtils.dialPhone(CommonUtils.checkIsEmpty(delivery.getReceiverMobile()));
        }
    }


    private void performAnim(){
        CommonUtils.performAnim(mLlDownUp,height);
    }

    /**
     * The return value is the field as it is at call time, not the measured height; the measured
     * value only lands in the field later, from the listener.
     */
    public int getViewHeight(final View ll_detail){
        ll_detail.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ll_detail.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        height = ll_detail.getHeight();
                    }
                });
        return height;
    }

    public void getDeliveryListFromServer() {
        // The waybill number always comes from the intent Delivery, never from an earlier
        // response.
        Call call = ApiFactory.getApiService(HomeApi.class).getDeliveryDetail(delivery.getWaybillNo());
        //请求网络
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Delivery>() {
            @Override
            public void success(Delivery delivery1) {
                // A null body still counts as success: the intent Delivery goes into checkList so
                // that signing has an entry, and haveNoOrder shows only the waybill number.
                if (delivery1 != null){
                    checkList.add(delivery1);
                    initData(delivery1);
                }else {
                    checkList.add(delivery);
                    haveNoOrder();
                }
            }
        });
    }

    /**
     * Hides the order badges and the whole detail block, so only the waybill number stays visible.
     */
    private void haveNoOrder() {
        if (delivery != null)
            mTvWaybillNo.setText(checkIsEmpty(delivery.getWaybillNo()));

        mTvDao.setVisibility(View.GONE);
        mTvDai.setVisibility(View.GONE);

        mLlAll.setVisibility(View.GONE);
    }

    /**
     * The parameter hides the field of the same name; the scan-type checks below deliberately use
     * this.delivery, the Delivery from the intent.
     */
    private void initData(Delivery delivery) {
        mTvWaybillNo.setText(checkIsEmpty(delivery.getWaybillNo()));
        // With no order id the detail block and both badges are hidden, but the fields below are
        // still filled in.
        if (TextUtils.isEmpty(delivery.getOrderId())){
            mLlAll.setVisibility(View.GONE);  //无订单则隐藏
            mTvDao.setVisibility(View.GONE);
            mTvDai.setVisibility(View.GONE);
        }else {
            mLlAll.setVisibility(View.VISIBLE);
            mTvDao.setVisibility("3".equals(delivery.getPayMode()) ? View.VISIBLE : View.GONE);
            mTvDai.setVisibility("1".equals(delivery.getIsPayForGoods()) ? View.VISIBLE : View.GONE);
        }

        // Scan type "410" shows the problem row and bottom bar, "795" hides both, and any other
        // value shows only the bottom bar.
        if ("410".equals(checkIsEmpty(this.delivery.getScanType()))) {
            mLlProblem.setVisibility(View.VISIBLE);
            mTvReportTime.setText("上报时间：" + CommonUtils.checkIsEmpty(this.delivery.getScanTime()));
            mTvProblemType.setText("问题类型：" + CommonUtils.checkIsEmpty(this.delivery.getTypeName()));
            mLlBottom.setVisibility(View.VISIBLE);
        } else if ("795".equals(checkIsEmpty(this.delivery.getScanType()))) {
            mLlProblem.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlProblem.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(delivery.getLatestDeliveryTime())) {
            mTvLatestDeliveryTime.setVisibility(View.VISIBLE);
            // The time string is reformatted to "yyyy-MM-dd HH:mm" by TimeUtil before it is shown.
            mTvLatestDeliveryTime.setText("送达时间：" + TimeUtil.getStringByFormat(delivery.getLatestDeliveryTime(), "yyyy-MM-dd HH:mm"));

        }else
            mTvLatestDeliveryTime.setVisibility(View.GONE);

        mTvSenderName.setText(checkIsEmpty(delivery.getSenderName()));
        String senderAddress = getDetailSenderAddress(delivery);
        mTvSenderAddress.setText(senderAddress);
        mTvSenderMobile.setText(checkIsEmpty(delivery.getSenderMobile()));
        mTvReceiverName.setText(checkIsEmpty(delivery.getReceiverName()));

        String receiverAddress = getDetailReceiverAddress(delivery);
        mTvReceiverAddress.setText(receiverAddress);

        mTvReceiverMobile.setText(checkIsEmpty(delivery.getReceiverMobile()));

        // checkIsNull guards the weight before it is joined to the "kg" suffix.
        mTvGoodsWeight.setText("物品重量：" + checkIsNull(delivery.getWeight()) + "kg");

        // Pay mode "3" shows the pay-way label with the real price in brackets, and its separator
        // line may be shown again by the collection block below.
        if ("3".equals(CommonUtils.checkIsEmpty(delivery.getPayMode()))) {
            mTvPayModel.setText("付款方式：" + (CommonUtils.getPayWay(checkIsEmpty(delivery.getPayMode()))) + "(" + checkIsNull(delivery.getRealPrice()) + ")");

        } else if ("2".equals(CommonUtils.checkIsEmpty(delivery.getPayMode()))) {
            // Pay mode "2" gets a fixed label and hides the separator line.
            mTvPayModel.setText("付款方式：月结运费");
            mLine.setVisibility(View.GONE);
        } else {
            // Any other pay mode hides the pay checkbox, the separator and the whole checkbox row,
            // and still shows the pay-way label with the price.
            mPayMoney.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mLlPayMoneyPayForGoodsPrice.setVisibility(View.GONE);
            mTvPayModel.setText("付款方式：" + (CommonUtils.getPayWay(checkIsEmpty(delivery.getPayMode()))) + "(" + checkIsNull(delivery.getRealPrice()) + ")");
        }

        // When isPayForGoods is "1" but the price is 0 or less, nothing is changed, so these views
        // keep their layout visibility. Example: isPayForGoods "1", price 50 and pay mode "3" show
        // the collection line and the separator.
        if ("1".equals(CommonUtils.checkIsEmpty(delivery.getIsPayForGoods()))) {
            if (delivery.getPayForGoodsPrice() > 0) {
                mTvIsPayForGoods.setVisibility(View.VISIBLE);
                mTvIsPayForGoods.setText("代收货款：" + delivery.getPayForGoodsPrice());
                if ("3".equals(CommonUtils.checkIsEmpty(delivery.getPayMode())))
                    mLine.setVisibility(View.VISIBLE);
            }
        } else {
            // Without collection, the collection checkbox, its text and the separator are all
            // hidden, which overrides any separator state set above.
            mPayForGoodsPrice.setVisibility(View.GONE);
            mTvIsPayForGoods.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
    }


    /**
     * The parts are joined with no separator: province "A", city "B", area "C", town "" and
     * address "D" give "ABCD". Each part goes through checkIsEmpty first.
     */
    private String getDetailSenderAddress(Delivery delivery) {
        StringBuilder address = new StringBuilder();
        address.append(checkIsEmpty(delivery.getSenderProv()));
        address.append(checkIsEmpty(delivery.getSenderCity()));
        address.append(checkIsEmpty(delivery.getSenderArea()));
        address.append(checkIsEmpty(delivery.getSenderTown()));
        address.append(checkIsEmpty(delivery.getSenderAddress()));
        return address.toString();
    }

    /**
     * Builds the receiver's address the same way as the sender's, from the receiver fields in the
     * same order.
     */
    private String getDetailReceiverAddress(Delivery delivery) {
        StringBuilder address = new StringBuilder();
        address.append(checkIsEmpty(delivery.getReceiverProv()));
        address.append(checkIsEmpty(delivery.getReceiverCity()));
        address.append(checkIsEmpty(delivery.getReceiverArea()));
        address.append(checkIsEmpty(delivery.getReceiverTown()));
        address.append(checkIsEmpty(delivery.getReceiverAddress()));
        return address.toString();
    }
}
