/*
 * Shows the amount to collect in cash and, when the button is pressed, records a cash payment
 * through PayApi, then opens the success screen and closes. init reads the intent extras into
 * fields and picks the total to display. The click handler uses the same orderList test to choose
 * a path, so the amount shown and the request sent come from the same inputs. A non-empty "orders"
 * list goes to morePayment, which sums the checked orders again and sends one entry per order.
 * Otherwise singlePayment sends either the single order with realPrice or, when the NoOrderNo
 * extra is 1, a payment with no order number.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/receivables/cash")
public class CashReceiptsActivity extends SxzCoreThemeActivity {
    /**
     * Intent extra key that init reads into mNoOrderNo; if the extra is missing the field stays at
     * -1.
     */
    public static final String NO_ORDERNO_KEY = "NoOrderNo";
    //该全局变量为空单预收款，-1为非空单，1为空单
    public static final int NO_ORDERNO = 1;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvMoney;
    private QMUIRoundButton btnCash;
    //运单号
    private String     orderId   = "";
    //订单号为空标识
    private int        mNoOrderNo    = -1;
    //实收金额
    private String     realPrice = "";
    //多个选中订单信息
    private ArrayList<RespOrderListBean> orderList = null;
    /**
     * Read once in init. Its code goes into every order entry as empCode; with no user, "" is sent
     * instead.
     */
    private User loginUser = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_receipts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvMoney = findViewById(R.id.tvMoney);
        btnCash = findViewById(R.id.btnCash);
        mNoOrderNo = getIntent().getIntExtra(NO_ORDERNO_KEY, -1);
        orderId = getIntent().getStringExtra("orderId");
        realPrice = getIntent().getStringExtra("realPrice");
        //获取当前用户
        loginUser = LoginUserManager.getInstance().getUser();
        // getParcelableArrayListExtra returns null when no "orders" extra was passed, which
        // selects the single-order display below and the single-order path on click.
        orderList = getIntent().getParcelableArrayListExtra("orders");
        if (orderList != null && !orderList.isEmpty()) {
            //多选状态
            double priceSum = 0.0;
            // Only checked orders count. Each adds tranFee plus rewardPrice, an empty string
            // counts as 0, and a non-numeric string throws NumberFormatException. For example,
            // checked orders with ("12.5","") and ("8","3") give 12.5 + 11 = 23.5, and an
            // unchecked order adds nothing; if none are checked the total is 0.
            for (RespOrderListBean bean : orderList) {
                if (bean.isChecked()) {
                    double fee;
                    // 单件邮费
                    double orderSum;
                    if (!TextUtils.isEmpty(bean.getTranFee())) {
                        fee = Double.parseDouble(bean.getTranFee());
                    } else {
                        fee = 0;
                    }
                    // 代收金额
                    double reward;
                    if (!TextUtils.isEmpty(bean.getRewardPrice())) {
                        reward = Double.parseDouble(bean.getRewardPrice());
                    } else {
                        reward = 0;
                    }

                    orderSum = BigDecimalUtils.add(fee, reward);

                    priceSum = BigDecimalUtils.add(priceSum, orderSum);
                }
            }
            tvMoney.setText("¥" + CommonUtils.getFormatterNum(priceSum));
        } else {
            // realPrice is shown exactly as passed, without formatting; a null or empty value
            // shows "0.00".
            tvMoney.setText("¥" + (TextUtils.isEmpty(realPrice) ? "0.00" : realPrice));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        btnCash.setOnClickListener(v -> {
            // Same test as in init, so the path taken matches the total on screen.
            if (orderList != null && !orderList.isEmpty()) {
                morePayment();
            } else {
                singlePayment();
            }
        });
    }

    /**
     * 单个运单交费
     */
    private void singlePayment() {
        // 无订单号业务
        if (mNoOrderNo != -1 && mNoOrderNo == NO_ORDERNO) {
            cashNoOrderNo();
            return;
        }

        confirmCash();
    }

    /**
     * 多个运单缴费
     */
    private void morePayment() {
        // Guards direct calls, since the click handler has already checked this.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }

        List<ReqAlipayOrdersBean> apiBeanList = new ArrayList<>();
        // 实际支付价格
        double priceSum = 0;
        // Repeats the calculation from init so the amount sent matches the amount shown. Unchecked
        // orders send no entry, so if none are checked the request carries an empty payOrders
        // list.
        for (RespOrderListBean bean : orderList) {
            if (bean.isChecked()) {
                double fee;
                // 单件邮费
                double orderSum;

                if (!TextUtils.isEmpty(bean.getTranFee())) {
                    fee = Double.parseDouble(bean.getTranFee());
                } else {
                    fee = 0;
                }
                // 代收金额
                double reward;
                if (!TextUtils.isEmpty(bean.getRewardPrice())) {
                    reward = Double.parseDouble(bean.getRewardPrice());
                } else {
                    reward = 0;
                }
                orderSum = BigDecimalUtils.add(fee, reward);
                priceSum = BigDecimalUtils.add(priceSum, orderSum);

                ReqAlipayOrdersBean apiBean = new ReqAlipayOrdersBean();
                // Each entry carries its own fee plus reward, not the grand total.
                apiBean.setTotalAmount(CommonUtils.getFormatterNum(orderSum));
                apiBean.setTitle("寄件");
                apiBean.setOrderNo(CommonUtils.checkIsEmpty(bean.getOrderId()));
                apiBean.setPayChannel("CASH");
                apiBean.setSystemCode("APP");

                apiBean.setPayerType("USER");
                String empCode = loginUser == null ? "" : loginUser.getCode();
                apiBean.setEmpCode(empCode);
                apiBeanList.add(apiBean);
            }
        }

        Map<String,Object> params=new HashMap<>();
        params.put("payOrders",apiBeanList);
        Call call = ApiFactory.getApiService(PayApi.class).ordersCash(ReqBodyWrapper.getReqBody(params));
        // priceSum is copied into a final local because the anonymous callback can only capture
        // effectively final variables.
        final double paySum = priceSum;
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this)) {
            @Override
            public void success(Object data) {
                // A null body counts as no confirmation: the screen stays open and no navigation
                // happens.
                if (data == null) {
                    return;
                }
                // The success screen gets the recomputed total, not the realPrice extra.
                ARouter.getInstance().build("/scan/SUCCESS_RECEIPTS").withString("realPrice", CommonUtils.getFormatterNum(paySum)).navigation();
                finish();
            }
        });
    }

    /**
     * 现付
     */
    private void confirmCash() {
        // Sends a one-entry payOrders list to the same ordersCash endpoint as morePayment, with
        // realPrice as the amount and orderId as the order number.
        List<ReqAlipayOrdersBean> apiBeanList = new ArrayList<>();
        ReqAlipayOrdersBean apiBean = new ReqAlipayOrdersBean();
        apiBean.setTotalAmount(CommonUtils.checkIsEmpty(realPrice));
        apiBean.setTitle("寄件");
        apiBean.setOrderNo(CommonUtils.checkIsEmpty(orderId));
        apiBean.setPayChannel("CASH");
        apiBean.setSystemCode("APP");

        apiBean.setPayerType("USER");
        String empCode = loginUser == null ? "" : loginUser.getCode();
        apiBean.setEmpCode(empCode);

        apiBeanList.add(apiBean);

        Map<String,Object> params=new HashMap<>();
        params.put("payOrders",apiBeanList);
        Call call = ApiFactory.getApiService(PayApi.class).ordersCash(ReqBodyWrapper.getReqBody(params));
        // Uses the no-argument callback constructor, so no CommonLoadingDialog is passed here,
        // unlike the other two requests.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {
            @Override
            public void success(Object data) {
                if (data == null) {
                    return;
                }
                ARouter.getInstance().build("/scan/SUCCESS_RECEIPTS").withString("realPrice", realPrice).navigation();
                finish();
            }
        });
    }

    /**
     * 无运单号
     */
    private void cashNoOrderNo() {
        // Posts a flat map to noOrderPay instead of a payOrders list; it carries no order number
        // and no empCode.
        Map<String,Object> params=new HashMap<>();

        params.put("totalAmount",CommonUtils.checkIsEmpty(realPrice));
        params.put("title","在线收款");
        params.put("payChannel","CASH");
        params.put("systemCode","APP");

        Call call = ApiFactory.getApiService(PayApi.class).noOrderPay(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this)) {
            @Override
            public void success(Object data) {
                if (data == null) {
                    return;
                }
                ARouter.getInstance().build("/scan/SUCCESS_RECEIPTS").withString("realPrice", realPrice).navigation();
                finish();
            }
        });
    }
}
