/*
 * Takes a payment code read by the base screen's scanner and submits it as a charge. scanSuccess
 * pauses scanning, drops a repeat of the last accepted code, and sends the code down one of three
 * paths. Those paths are a combined charge over the checked orders from the intent, a charge with
 * no waybill, or a charge for the single order in orderId. Each request opens the receipt screen
 * with the collected amount and finishes on success. On failure it reopens scanning so another
 * code can be read.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ReqAlipayOrdersBean;
import cn.jaldavo.sxz.core.bean.RespOrderListBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.sdk.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 支付宝二维码收款界面
 */
@Route(path = "/sto/receivables/alipay/scan_others")
public class QrcodePaymentActivity extends BaseScanCenterAct {

    /**
     * Intent extra key; the value 1 in NO_ORDERNO sends single payments down the no-waybill path.
     */
    public static final String NO_ORDERNO_KEY = "NoOrderNo";
    public static final int NO_ORDERNO = 1;
    /**
     * Stays -1 when the extra is absent, which leads to the single-order charge.
     */
    private int mNoOrderNo = -1;
    private String orderId = "";
    private String realPrice = "";
    /**
     * Orders passed as a parcelable list; when it is non-empty every scan goes to the combined
     * charge and the single-order extras are not used.
     */
    private ArrayList<RespOrderListBean> orderList = null;
    private User loginUser = null;
    /**
     * The last non-empty code accepted, kept to filter repeat scans of the same code.
     */
    private String scanResultData = "";

    @Override
    public int getLayoutId() {
        // The window is switched to full screen while the layout id is supplied.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_qrcode_payment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTopTitle("扫一扫收款");
        Intent intent = getIntent();
        loginUser = LoginUserManager.getInstance().getUser();
        mNoOrderNo = intent.getIntExtra(NO_ORDERNO_KEY, -1);
        orderId = intent.getStringExtra("orderId");
        realPrice = intent.getStringExtra("realPrice");
        orderList = intent.getParcelableArrayListExtra("orders");
    }

    @Override
    public void scanSuccess(String resultData) {
        // Scanning is paused here. A dropped code or a failed request reopens it.
        pauseScanCode();
        // A code equal to the last accepted one resumes scanning and sends nothing, so holding the
        // same code in front of the camera does not charge twice.
        if (TextUtils.equals(scanResultData, resultData)) {  // 过滤重复二维码
            openScanCode();
            return;
        }
        // An empty result is not remembered, so the previously stored code is still used for the
        // repeat check.
        if (!TextUtils.isEmpty(resultData)) {
            scanResultData = resultData;
        }
        if (orderList != null && !orderList.isEmpty()) {    // 合单支付
            morePayment(resultData);
            return;
        }
        singlePayment(resultData);
    }

    /**
     * 一单一付
     */
    private void singlePayment(String authCode) {
        // Only the value 1 takes the no-waybill charge; -1 and every other value charge the single
        // order in orderId.
        if (mNoOrderNo != -1) {
            if (mNoOrderNo == NO_ORDERNO) {
                alipayNoOrderNo(authCode);
                return;
            }
        }
        alipay(authCode);
    }

    /**
     * The no-waybill charge sends the price from the intent and no order number or empCode, unlike
     * the two order charges below.
     */
    private void alipayNoOrderNo(String authCode) {
        Map<String, String> body = new HashMap<>();
        body.put("totalAmount", CommonUtils.checkIsEmpty(realPrice));
        body.put("title", "在线收款");
        body.put("payChannel", "ALIPAY_BAR_CODE");
        body.put("systemCode", "APP");
        body.put("authCode", authCode);

        Call call = ApiFactory.getApiService(PayApi.class).noOrderPay(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this, "收款中")) {
            @Override
            public void success(Object success) {
                // This path reaches the receipt screen through ARouter, while the other two use
                // Router; all three pass the same path and realPrice parameter.
                ARouter.getInstance().build("/scan/SUCCESS_RECEIPTS")
                        .withString("realPrice", realPrice)
                        .navigation();
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                openScanCode();
            }
        });
    }

    /**
     * 单个运单条码收款
     */
    private void alipay(String authCode) {
        // A single order still goes to ordersPay as a one-item payOrders list, the same request
        // shape the combined charge uses.
        List<ReqAlipayOrdersBean> list = new ArrayList<>();

        ReqAlipayOrdersBean reqBody = new ReqAlipayOrdersBean();
        reqBody.setTotalAmount(CommonUtils.checkIsEmpty(realPrice));
        reqBody.setTitle("寄件");
        reqBody.setOrderNo(CommonUtils.checkIsEmpty(orderId));
        reqBody.setPayChannel("ALIPAY_BAR_CODE");
        reqBody.setSystemCode("APP");
        reqBody.setPayerType("USER");
        reqBody.setAuthCode(authCode);
        // A missing login user sends an empty empCode rather than failing.
        reqBody.setEmpCode(loginUser == null ? "" : loginUser.getCode());
        list.add(reqBody);

        Map<String, List<ReqAlipayOrdersBean>> body = new HashMap<>();
        body.put("payOrders", list);

        Call call = ApiFactory.getApiService(PayApi.class).ordersPay(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this, "收款中")) {
            @Override
            public void success(Object qrCodeUrl) {
                Router.getInstance().build("/scan/SUCCESS_RECEIPTS").paramString("realPrice", realPrice).route();
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                openScanCode();
            }
        });
    }

    /**
     * 合单支付
     */
    private void morePayment(String authCode) {
        // Both guards return without reopening scanning, but scanSuccess only calls this method
        // when the list is non-empty.
        if (orderList == null) {
            return;
        }

        if (orderList.isEmpty()) {
            return;
        }

        List<ReqAlipayOrdersBean> list = new ArrayList<>();
        double paySumMoney = 0;
        for (RespOrderListBean bean : orderList) {
            // Orders left unchecked are skipped; if none are checked, the request still goes out
            // with an empty payOrders list.
            if (bean.isChecked()) {
                double tranFeeNum = 0;
                // An empty fee string counts as 0; a non-empty string is parsed with
                // Double.parseDouble.
                if (!TextUtils.isEmpty(bean.getTranFee())) {
                    tranFeeNum = Double.parseDouble(bean.getTranFee());
                }

                double rewardPriceNum = 0;
                if (!TextUtils.isEmpty(bean.getRewardPrice())) {
                    rewardPriceNum = Double.parseDouble(bean.getRewardPrice());
                }

                // Each order is charged its fee plus reward; tranFee "12" and rewardPrice "3.5"
                // give 15.5 for that order, which is sent as its formatted totalAmount.
                double tempMoney = BigDecimalUtils.add(tranFeeNum, rewardPriceNum);

                // The running total feeds the receipt screen; two checked orders of 15.5 each give
                // 31.0.
                paySumMoney = BigDecimalUtils.add(paySumMoney, tempMoney);

                ReqAlipayOrdersBean reqBody = new ReqAlipayOrdersBean();
                reqBody.setTotalAmount(CommonUtils.getFormatterNum(tempMoney));
                reqBody.setTitle("寄件");
                reqBody.setOrderNo(CommonUtils.checkIsEmpty(bean.getOrderId()));
                reqBody.setPayChannel("ALIPAY_BAR_CODE");
                reqBody.setSystemCode("APP");
                reqBody.setPayerType("USER");
                reqBody.setAuthCode(authCode);
                reqBody.setEmpCode(loginUser == null ? "" : loginUser.getCode());
                list.add(reqBody);
            }
        }

        Map<String, List<ReqAlipayOrdersBean>> body = new HashMap<>();
        body.put("payOrders", list);

        Call call = ApiFactory.getApiService(PayApi.class).ordersPay(ReqBodyWrapper.getReqBody(body));
        // The total is copied into a final local so the anonymous callback below can read it.
        final double finalPaySumMoney = paySumMoney;
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this, "收款中")) {
            @Override
            public void success(Object qrCodeUrl) {
                // The receipt shows the sum of the checked orders computed here, not the realPrice
                // extra.
                Router.getInstance().build("/scan/SUCCESS_RECEIPTS").paramString("realPrice", CommonUtils.getFormatterNum(finalPaySumMoney)).route();
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Scanning resumes only after the base callback has handled the failure.
                openScanCode();
            }
        });
    }
}
