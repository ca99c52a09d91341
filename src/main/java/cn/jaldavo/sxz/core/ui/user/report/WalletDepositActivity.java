/*
 * Lets a logged-in user top up a wallet balance through one of two Alipay channels. Typing into
 * the amount field shows or hides the clear button and enables or disables the deposit button.
 * Tapping deposit with a nonzero amount opens a bottom sheet. The chosen channel, the amount and
 * the user id are posted as a recharge order. A non-empty order body then either starts app
 * payment and routes to a success page, or routes to a QR code page. setListener uses the views
 * that initView assigns, so it relies on init having run first.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.android.base.http.HttpResult;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespRechargeBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CashierInputFilter;
import cn.jaldavo.sxz.core.utils.pay.PayUtil;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 充值
 */
@Route(path = "/sto/mine/wallet/invest")
public class WalletDepositActivity extends SxzCoreThemeActivity {

    /**
     * The text is parsed when the order is built and formatted again after the order returns, so
     * each step uses whatever the field holds at that moment.
     */
    private EditText etMoney;
    private InputKeyBoard keyboardView;
    private RelativeLayout clearAction;
    private Button depositAction;
    /**
     * Built lazily on the first valid deposit tap and reused for later taps.
     */
    private QMUIBottomSheet payFuncBottomSheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_deposit;
    }

    /**
     * 初始化组件
     */
    private void initView() {
        etMoney = findViewById(R.id.etMoney);
        keyboardView = findViewById(R.id.keyboard_view);
        clearAction = findViewById(R.id.clearAction);
        depositAction = findViewById(R.id.depositAction);

        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        // setFilters replaces any filters already on the field, such as a length limit from the
        // layout, so this filter is the only one applied.
        etMoney.setFilters(new InputFilter[]{cashierInputFilter});

        // Ties the custom keyboard to the amount field; the helper instance is not kept in a
        // field.
        new KeyBoardHelper(keyboardView, etMoney);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the clear button whenever the field is empty, including after the clear
                // button empties it.
                clearAction.setVisibility(TextUtils.isEmpty(etMoney.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here, so "0" still enables the button; zero amounts
                // are filtered at click time.
                if (!TextUtils.isEmpty(etMoney.getText().toString())){
                    depositAction.setEnabled(true);
                }else {
                    depositAction.setEnabled(false);
                }
            }
        };

        etMoney.addTextChangedListener(textWatcher);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    @Override
    public void setListener() {
        super.setListener();

        // Setting empty text fires the watcher, which hides this button and disables deposit.
        clearAction.setOnClickListener(view -> etMoney.setText(""));

        depositAction.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etMoney.getText().toString())){
                MyToastUtils.showWarnToast("请输入金额");

            }else {
                // The amount is parsed as a double, so "0", "0.0" and "0.00" all compare equal to
                // zero and the tap does nothing.
                if (Double.parseDouble(etMoney.getText().toString()) == 0){
                    // 金额为0时不处理
                }else {
                    showSwitchPayDialog();
                }
            }
        });

        keyboardView.setOnClickListener(view -> {
        });
    }

    /**
     * 切换支付方式对话框
     */
    private void showSwitchPayDialog() {
        if (payFuncBottomSheet == null) {
            // The item tag decides the channel: "aliPay" maps to ALIPAY_APP, and any other tag,
            // here "aliPay_scan", maps to ALIPAY_QR.
            payFuncBottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem(R.mipmap.alipay, "支付宝快捷支付", "aliPay")
                    .addItem(R.mipmap.alipay_scan, "支付宝扫描支付", "aliPay_scan")
                    .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        // The sheet is closed before the order request starts.
                        dialog.dismiss();
                        if ("aliPay".equals(tag)) {
                            accountRecharge("ALIPAY_APP");
                        } else {
                            accountRecharge("ALIPAY_QR");
                        }
                    })
                    .build();
        }
        payFuncBottomSheet.show();
    }

    WeakHashMap<String, Object> params;

    /**
     * 账户充值
     *
     * @param payChannel 充值类型
     */
    private void accountRecharge(String payChannel) {
        // With no logged-in user the method returns silently and no request is sent.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // A new map is built on each call. The amount goes in as a number, so "12.50" is sent as
        // 12.5.
        params = new WeakHashMap<>();
        params.put("totalAmount", Double.parseDouble(etMoney.getText().toString()));
        params.put("payChannel", payChannel);
        params.put("userId", user.getId());
        params.put("userType", "EMPLOYEE");
        Call<HttpResult<RespRechargeBean>> rechargeBeanCall =
                ApiFactory.getApiService(PayApi.class).accountRecharge(ReqBodyWrapper.getReqBody(params));
        // The callback is given a loading dialog and hands on only a non-null result, together
        // with the channel chosen for this order.
        HttpManager.getInstance().execute(rechargeBeanCall, new StoResultCallBack<RespRechargeBean>(new CommonLoadingDialog(this)) {
            @Override
            public void success(RespRechargeBean result) {
                if (result != null) {
                    accountRechargeSuccess(result, payChannel);
                }
            }
        });
    }

    /**
     * 充值下单成功
     *
     * @param respBody   接口请求返回数据
     * @param payChannel 充值类型
     */
    public void accountRechargeSuccess(RespRechargeBean respBody, String payChannel) {
        // An order with an empty body is dropped for both channels, including the QR channel,
        // which itself reads only the QR code and trade number.
        if (respBody == null || TextUtils.isEmpty(respBody.getBody())) {
            return;
        }
        // Formatted copy of the typed amount, used only for display on the next page.
        String sMoney = BigDecimalUtils.formatMicrometer(etMoney.getText().toString());
        // A channel other than the two listed cases falls through and does nothing.
        switch (payChannel) {
            case "ALIPAY_APP":
                // The order body and trade number are passed to the payment helper; failure only
                // shows a toast and leaves this screen open.
                PayUtil.getInstance().zfbPay(this, respBody.getBody(), false, respBody.getOutTradeNo(), new PayUtil.SuccessListener() {
                    @Override
                    public void failed() {
                        MyToastUtils.showErrorToast("充值失败");
                    }

                    @Override
                    public void success() {
                        Router.getInstance().build("/user/sys/paySuccess")
                                .paramString("aliPay_title", "充值成功")
                                .paramString("pay_money", sMoney)
                                .paramString("pay_status", "充值成功")
                                .paramString("pay_description", "详情可前往账单记录中查看").route();
                        // Closes this screen once the success page has been routed.
                        finish();
                    }
                });
                break;
            case "ALIPAY_QR":
                // Unlike the app channel, this screen is not finished after routing to the QR
                // page.
                Router.getInstance().build("/user/sys/AliPayCode")
                        .paramString("pay_money", sMoney)
                        .paramString("qr_code", respBody.getQrCode())
                        .paramString("trade_no", respBody.getOutTradeNo())
                        .route();
                break;
        }
    }
}
