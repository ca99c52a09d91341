/*
 * Shows an amount and an Alipay QR code for a customer to scan, then hands the trade number to a
 * payment-status query and moves to a success screen once it succeeds. init reads the launch
 * extras and picks one of three request paths: a batch of checked orders, a single order, or a
 * free amount with no order number. Each path posts to PayApi, draws the returned qr_code string
 * as a bitmap and passes the returned out_trade_no to query. The realPrice field is shared by
 * every path, by the buttons that forward to other payment screens and by the success route, so
 * each path sets it before those read it. The bitmap held in codeBM is released once by destroy.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ReqAlipayOrdersBean;
import cn.jaldavo.sxz.core.bean.RespOrderListBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.HandlerPayStatusQuery;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/receivables/alipay/scan_self")
public class QrcodeReceiptsActivity extends SxzCoreThemeActivity {
    /**
     * Request code handed to route when llScanPay opens the scan-others payment screen.
     */
    public static final int QRCODE_COLLECTION = 200;
    //无运单号的标识，1为没有单号
    public static final String NO_ORDERNO_KEY = "NoOrderNo";
    /**
     * Only this exact value of the NO_ORDERNO_KEY extra selects the no-order QR path in
     * singlePayment; a missing extra reads as -1.
     */
    public static final int NO_ORDERNO = 1;
    //保存支付订单信息
    public static final String MORE_ORDERS = "orders";

    private LinearLayout llScanPay, llCash, llBottomBtn;
    private TextView tvSubtitle, tvTitle, tvMoney, tvScanDescribe, tvTimeCmb;
    private ImageView ivQrCode;
    private String orderId = "";
    /**
     * Replaced by the intent extra in init, which may be null; singlePayment turns null or empty
     * into 0.00, morePayment replaces it with the batch total, and the result is then forwarded to
     * the other payment screens and to the success screen.
     */
    private String realPrice = "";
    /**
     * Holds the last QR bitmap drawn so destroy can recycle it; each success callback overwrites
     * it.
     */
    private Bitmap codeBM = null;
    /**
     * Stays -1 until init reads the extra, which also defaults to -1.
     */
    private int mNoOrderNo = -1;
    /**
     * Non-empty only for batch payment; it is forwarded whole to the other payment screens,
     * unchecked beans included.
     */
    private ArrayList<RespOrderListBean> orderList = null;
    private User  loginUser  = null;
    /**
     * Lets destroy run its cleanup once, even though both onPause and onDestroy call it.
     */
    private boolean isDestroyed = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_receipts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvScanDescribe = findViewById(R.id.tvScanDescribe);
        ivQrCode = findViewById(R.id.iv_qrCode);
        tvTimeCmb = findViewById(R.id.tvTimeCmb);
        llScanPay = findViewById(R.id.ll_scan_pay);
        llCash = findViewById(R.id.ll_cash);
        llBottomBtn =findViewById(R.id.llBottomBtn);

        tvTitle.setText("二维码收款");
        tvSubtitle.setVisibility(View.GONE);

        loginUser = LoginUserManager.getInstance().getUser();
        mNoOrderNo = getIntent().getIntExtra(NO_ORDERNO_KEY,-1);
        orderId = getIntent().getStringExtra("orderId");
        realPrice = getIntent().getStringExtra("realPrice");//实收运费
        orderList = getIntent().getParcelableArrayListExtra(MORE_ORDERS);

        // A non-empty order list takes priority: orderId and the no-order flag are then not used
        // to build the request.
        if (orderList!=null&&!orderList.isEmpty()){//判断是否是多单支付
            morePayment();
        }else {
            singlePayment();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, the bitmap is freed at pause rather than waiting for
        // onDestroy; the flag stops the later call from recycling it a second time.
        if (isFinishing()){
            destroy();
        }
    }

    public void destroy() {
        if (isDestroyed){
            return;
        }
        if (codeBM != null) {
            // The view is cleared before recycle so it never draws a recycled bitmap.
            ivQrCode.setImageBitmap(null);
            codeBM.recycle();
            System.gc();
        }
        isDestroyed = true;
    }

    @Override
    public void setListener() {
        super.setListener();
        // The scan-others screen is opened with a request code and this screen stays, passing on
        // the same order data and amount.
        llScanPay.setOnClickListener(v -> {
            Router.getInstance().build("/sto/receivables/alipay/scan_others")
                    .paramString("orderId",orderId)
                    .paramString("realPrice",realPrice)
                    .paramInt(NO_ORDERNO_KEY,mNoOrderNo)
                    .paramParcelableArrayList(MORE_ORDERS,orderList)
                    .route(QrcodeReceiptsActivity.this,QRCODE_COLLECTION,null);
        });

        llCash.setOnClickListener(v -> {
            Router.getInstance().build("/sto/receivables/cash")
                    .paramString("orderId",orderId)
                    .paramString("realPrice",realPrice)
                    .paramInt(NO_ORDERNO_KEY,mNoOrderNo)
                    .paramParcelableArrayList(MORE_ORDERS,orderList)
                    .route();
            // Cash payment replaces this screen instead of returning to it.
            finish();
        });
    }

    /**
     * 查询支付状态
     *
     * @param orderId
     */
    private void query(Object requestId, String orderId) {
        // With no out_trade_no no status check is made, and the screen stays on the QR code.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // Only a success moves on: it opens the success screen with the current realPrice and
        // finishes this one; start and failure do nothing here.
        new HandlerPayStatusQuery(getContext(),new BaseResultCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) {
                Router.getInstance().build("/scan/SUCCESS_RECEIPTS")
                        .paramString("realPrice",realPrice)
                        .route();
                QrcodeReceiptsActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }).query(requestId,orderId);
    }

    /**
     * 多单支付
     */
    private void morePayment() {
        // Repeats init's check; an empty list sends no request.
        if (orderList==null||orderList.isEmpty()){
            return;
        }
        double totalPrice = 0.0;
        List<ReqAlipayOrdersBean> ordersBeans = new ArrayList<>();
        // Only checked beans are charged, each as its own ReqAlipayOrdersBean with its own amount;
        // if none is checked, the request still goes out with an empty payOrders list and a total
        // of 0.
        for (RespOrderListBean bean:orderList){
            //判断是否是选中的运单并获取订单集合
            if (bean.isChecked()){
                double tranFee = 0.0;
                double rewardPrice = 0.0;
                //运费
                if (!TextUtils.isEmpty(bean.getTranFee())){
                    tranFee = Double.parseDouble(bean.getTranFee());
                }
                if (!TextUtils.isEmpty(bean.getRewardPrice())){
                    rewardPrice = Double.parseDouble(bean.getRewardPrice());
                }
                //获取单个运单实付金额
                double orderPrice = BigDecimalUtils.add(tranFee,rewardPrice);
                //获取多单实付总金额
                totalPrice = BigDecimalUtils.add(totalPrice,orderPrice);
                ReqAlipayOrdersBean ordersBean = new ReqAlipayOrdersBean();
                ordersBean.setTotalAmount(CommonUtils.getFormatterNum(orderPrice));
                ordersBean.setTitle("寄件");
                ordersBean.setOrderNo(CommonUtils.checkIsEmpty(bean.getOrderId()));
                ordersBean.setPayChannel("ALIPAY_QR");
                ordersBean.setSystemCode("APP");
                ordersBean.setPayerType("USER");
                ordersBean.setEmpCode(loginUser==null?"":loginUser.getCode());
                ordersBeans.add(ordersBean);
            }
        }
        tvMoney.setText("¥"+ CommonUtils.getFormatterNum(totalPrice));
        // realPrice becomes the batch total so the success screen and the forwarded payment
        // screens get the same amount that tvMoney shows.
        realPrice = CommonUtils.getFormatterNum(totalPrice);

        Map<String, Object> params = new HashMap<>();
        params.put("payOrders", ordersBeans);
        Logger.i("多单支付："+ GsonUtils.toJson(params),new Object[0]);
        Call call = ApiFactory.getApiService(PayApi.class).ordersPay(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {


            @Override
            public void success(Object obj) {
                if (obj == null) {
                    return;
                }

                // Gson turns an untyped JSON object into a LinkedTreeMap; the QR payload and the
                // trade number sit under body.
                LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) obj;
                LinkedTreeMap<String, Object> bodys = (LinkedTreeMap<String, Object>) map.get("body");

                String qr_code = (String) bodys.get("qr_code");
                String orderNo = (String) bodys.get("out_trade_no");

                if (!TextUtils.isEmpty(qr_code)) {
                    // The value is a fixed 231 dp converted to pixels and used as the QR bitmap
                    // size, not the real screen width.
                    int screenWidth = DensityUtil.dp2px(231);
                    codeBM = QrCodeUtils.createQRCodeBitmap(qr_code, screenWidth);
                    ivQrCode.setImageBitmap(codeBM);
                }
                // The status query uses the server's out_trade_no, not any of the order ids sent.
                query(getRequestId(),orderNo);
            }
        });
    }

    /**
     * 单个支付
     */
    private void singlePayment() {
        // Null or empty becomes 0.00; any other value is parsed and reformatted, so the amount
        // shown and the amount sent share one format.
        realPrice = TextUtils.isEmpty(realPrice)?"0.00": CommonUtils.getFormatterNum(Double.parseDouble(realPrice));
        tvMoney.setText("¥"+realPrice);
        // Only the value 1 picks the no-order path; -1 (extra absent) or any other value charges
        // orderId.
        if (mNoOrderNo!=-1&&mNoOrderNo==1){
            createNoQrCode(realPrice);
        }else {
            createQrCode(orderId,realPrice);
        }
    }

    /**
     * 创建寄件订单的二维码
     *
     * @param price
     */
    private void createQrCode(String orderNo,String price) {
        // Built like one batch entry, but the amount is the already formatted realPrice string
        // rather than a sum of fee fields.
        List<ReqAlipayOrdersBean> ordersBeans = new ArrayList<>();

        ReqAlipayOrdersBean bean = new ReqAlipayOrdersBean();
        bean.setTotalAmount(CommonUtils.checkIsEmpty(price));
        bean.setTitle("寄件");
        bean.setOrderNo(CommonUtils.checkIsEmpty(orderNo));
        bean.setPayChannel("ALIPAY_QR");
        bean.setSystemCode("APP");
        bean.setPayerType("USER");
        bean.setEmpCode(loginUser==null?"":loginUser.getCode());
        ordersBeans.add(bean);

        Map<String, Object> params = new HashMap<>();
        params.put("payOrders", ordersBeans);
        Call call = ApiFactory.getApiService(PayApi.class).ordersPay(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {


            @Override
            public void success(Object obj) {
                if (obj == null) {
                    return;
                }

                LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) obj;
                LinkedTreeMap<String, Object> bodys = (LinkedTreeMap<String, Object>) map.get("body");

                String qr_code = (String) bodys.get("qr_code");
                String orderNo = (String) bodys.get("out_trade_no");

                if (!TextUtils.isEmpty(qr_code)) {
                    int screenWidth = DensityUtil.dp2px(231);
                    codeBM = QrCodeUtils.createQRCodeBitmap(qr_code, screenWidth);
                    ivQrCode.setImageBitmap(codeBM);
                }
                query(getRequestId(),orderNo);
            }
        });
    }

    /**
     * 创建普通的二维码
     *
     * @param price
     */
    private void createNoQrCode(String price) {
        // Free amount: no order number, payer type or employee code, a different title, and the
        // noOrderPay endpoint instead of ordersPay; the response is read the same way as in the
        // order paths.
        Map<String, Object> m = new HashMap<>();
        m.put("totalAmount", price);
        m.put("title", "在线收款");
        m.put("payChannel", "ALIPAY_QR");
        m.put("systemCode", "APP");

        Call call = ApiFactory.getApiService(PayApi.class).noOrderPay(ReqBodyWrapper.getReqBody(m));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {


            @Override
            public void success(Object obj) {
                if (obj == null) {
                    return;
                }

                LinkedTreeMap<String,Object> map = (LinkedTreeMap<String, Object>) obj;
                LinkedTreeMap<String,Object> bodys = (LinkedTreeMap<String, Object>) map.get("body");

                String qr_code = (String)bodys.get("qr_code");
                String orderNo = (String)bodys.get("out_trade_no");
                if (!TextUtils.isEmpty(qr_code)) {
                    int screenWidth = DensityUtil.dp2px(231);
                    codeBM = QrCodeUtils.createQRCodeBitmap(qr_code, screenWidth);
                    ivQrCode.setImageBitmap(codeBM);
                }
                query(getRequestId(),orderNo);
            }
        });
    }

}
