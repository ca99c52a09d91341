/*
 * Lets a logged-in employee withdraw wallet balance to a bound Alipay account, using a custom
 * numeric keyboard and a six-digit payment password pad. init reads the starting balance from the
 * intent and wires the views. onResume then refreshes three pieces of shared state through
 * separate requests: whether a payment password exists, the current balance, and the Alipay
 * binding. The button or the keyboard's confirm key runs doWithdraw, which checks the amount, the
 * password flag and the chosen payout type in that order before opening the password pad. A
 * six-character password goes to doWithdrawAction, which posts the cash request and either routes
 * to a success screen or hands the error code to doWithdrawFailure.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.android.base.http.HttpResult;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespBindPayBean;
import cn.jaldavo.sxz.core.bean.RespCashBean;
import cn.jaldavo.sxz.core.bean.WalletBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CashierInputFilter;
import cn.jaldavo.sxz.core.view.keyboard.InputKeyBoard;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;
import cn.jaldavo.sxz.core.view.keyboard.PayKeyBoardHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * 钱包提现
 *
 */
@Route(path = "/sto/mine/wallet/withdraw")
public class WalletWithdrawActivity extends SxzCoreThemeActivity {


    /**
     * Intent extra key under which the caller passes the starting balance as a string; init falls
     * back to "0" when it is absent.
     */
    public static final String WALLET_BLANCE = "wallet_blance";

    private InputKeyBoard keyboardView;
    private EditText etMoney;
    private TextView tvAllMoney;
    private TextView tvWithdrawTip;
    private HCommonLinearLayout switchWithdrawAction;
    private RelativeLayout closeAction;
    private RelativeLayout clearAction;
    private TextView allWithdrawAction;
    private Button doWithdrawAction;
    private LinearLayout tipLayout;
    private View line;

    /**
     * Decimal string that starts from the intent extra and is replaced by getMyWallet's result;
     * the "all" button and the visibility checks parse it with Double.parseDouble.
     */
    String balance;
    private PayKeyBoardHelper payKeyBoardHelper;
    private WeakHashMap<String, Object> params;
    /**
     * Account text returned by the binding check, shown on switchWithdrawAction once the user
     * picks Alipay.
     */
    String aliAccount;
    /**
     * Per-withdrawal cap: the text watcher disables the button above it and doWithdraw drops such
     * amounts, e.g. 1000 passes and 1000.01 does not.
     */
    private final double MAX_MONEY = 1000;
    /**
     * Stays false until validateSetPayPW reports status "1"; a null map or any failure sets it
     * back to false, and doWithdraw then offers the set-password dialog.
     */
    private boolean ifSetPw = false;
    /**
     * Stays null until the user picks the item in the bound-account sheet; doWithdraw stops with a
     * toast while it is empty.
     */
    private String payType;
    /**
     * Three states: null while the binding request is pending or has failed, so tapping the switch
     * row does nothing; false when the server returned no binding; true once aliAccount has been
     * filled.
     */
    Boolean hasBindPay = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        balance = new BundleWarp(getIntent()).getString(WALLET_BLANCE, "0");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the password or Alipay screens refreshes the
        // flags; the three requests run independently and may complete in any order.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        validateSetPayPW(user);
        getMyWallet(user);
        checkBindPayInfo(user);
    }

    @Override
    public void setListener() {
        switchWithdrawAction.setOnClickListener(v -> {
            showSwitchPayFunc();
        });
        closeAction.setOnClickListener(v -> {
            tipLayout.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        });
        clearAction.setOnClickListener(v -> {
            etMoney.setText("");
        });
        allWithdrawAction.setOnClickListener(v -> {
            // Only a nonzero balance is copied; moving the selection puts the cursor after the
            // inserted text.
            if (Double.parseDouble(balance) != 0) {
                etMoney.setText(balance);
                etMoney.setSelection(etMoney.getText().length());
            }
        });
        doWithdrawAction.setOnClickListener(v -> {
            // isFastClick filters rapid repeated taps so one press does not open two password
            // pads.
            if (!ViewClickUtils.isFastClick()) {
                doWithdraw();
            }
        });
    }

    private void showSwitchPayFunc() {
        if (hasBindPay != null) {
            // An unbound user gets a sheet that leads to binding; onResume re-runs
            // checkBindPayInfo on return, so the next tap shows the bound sheet instead.
            if (hasBindPay == false) {
                new QMUIBottomSheet.BottomListSheetBuilder(this)
                        .addItem(R.mipmap.alipay, "添加支付宝", "aliPay")
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            Router.getInstance().build("/sto/mine/wallet/paycenter/alipay/update").paramString("start_type", "ali_unbind").route();
                        })
                        .build()
                        .show();
            } else {
                new QMUIBottomSheet.BottomListSheetBuilder(this)
                        .addItem(R.mipmap.alipay, "支付宝", "aliPay")
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            // Picking the bound item updates the row's icon and texts and sets
                            // payType, which unlocks the last check in doWithdraw.
                            switchWithdrawAction.setCategoryImage(getResources().getDrawable(R.mipmap.alipay));
                            switchWithdrawAction.setDesText("支付宝");
                            switchWithdrawAction.setContentText(aliAccount);
                            payType = "aliPay";
                            dialog.dismiss();
                        })
                        .build()
                        .show();
            }
        }
    }

    private void doWithdraw() {
        final String numStr = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            MyToastUtils.showWarnToast("请输入提现金额");
            return;
        }
        // A lone ".", zero amounts such as "0" or "0.00", and amounts above MAX_MONEY are dropped
        // with no message.
        if (TextUtils.equals(numStr, ".") || Double.parseDouble(numStr) == 0
                || Double.parseDouble(numStr) > MAX_MONEY) {
            return;
        }
        // Order matters: the amount is checked first, then the password flag, then the payout
        // type, so the user fixes one thing at a time.
        if (!ifSetPw) {
            showSetPasswordDialog();
            return;
        }
        if (TextUtils.isEmpty(payType)) {
            MyToastUtils.showErrorToast("请选择提现方式");
            return;
        }
        // The pad shows the amount as typed; its result is handled by the listener below.
        payKeyBoardHelper = new PayKeyBoardHelper(this, "请输入支付密码", etMoney.getText().toString());
        payKeyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {

            @Override
            protected void onCancelClick(String password) {
                payKeyBoardHelper.hideDialog();
            }

            @Override
            protected void onConfirmClick(String password) {
                // Shorter entries are ignored and the pad stays open until six characters are
                // given.
                if (password.length() == 6) {
                    payKeyBoardHelper.hide();
                    doWithdrawAction(password);
                }
            }
        });
    }

    private void doWithdrawAction(String psw) {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // A fresh map is built for each attempt, and the amount is read from etMoney again at send
        // time rather than reused from doWithdraw.
        params = new WeakHashMap<>();
        params.put("userType", "EMPLOYEE");
        params.put("userId", user.getId());
        params.put("totalAmount", etMoney.getText().toString());
        params.put("password", psw);

        Call<HttpResult<RespCashBean>> call = ApiFactory.getApiService(PayApi.class).cashMoney(ReqBodyWrapper.getReqBody(params));
        // Both onFailure overloads feed doWithdrawFailure, with the int code turned into a string
        // so a single string comparison covers both.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespCashBean>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(int errCode, String errMsg) {
                doWithdrawFailure(String.valueOf(errCode), errMsg);
            }

            @Override
            public void onFailure(String errorCode, String errMsg) {
                doWithdrawFailure(errorCode, errMsg);
            }

            @Override
            public void success(RespCashBean respCashBean) {
                // A null body is treated as neither success nor failure: nothing is shown and the
                // screen stays open.
                if (respCashBean != null) {
                    Router.getInstance().build("/user/sys/paySuccess")
                            .paramString("aliPay_title", "提现成功")
                            .paramString("pay_money", WalletWithdrawActivity.this.etMoney.getText().toString())
                            .paramString("pay_status", "提现成功")
                            .paramString("pay_description", "详情可前往账单记录中查看")
                            .paramString("pay_tradeNo", respCashBean.getTradeNo())
                            .route();
                    // Finishing here leaves the success screen on top of the previous one.
                    finish();
                }
            }
        });
    }

    private void doWithdrawFailure(String errorCode, String errMsg) {
        // For "1003" the count is the first digit found in errMsg, and nothing is shown if errMsg
        // has no digit; n == 2 opens the retry dialog and any other digit shows a plain toast.
        if ("1003".equals(errorCode)) {
            String num = subStringNum(errMsg);
            if (num.length() != 0) {
                int n = Integer.parseInt(num);
                if (n == 2) {
                    showInputPswErrorDialog();
                } else {
                    MyToastUtils.showErrorToast("输入密码错误");
                }
            }
        } else if ("1007".equals(errorCode)) {
            // "1007" opens the dialog that offers only a password reset or cancel, with no retry.
            showInputPayPswFailedDialog();
        } else {
            // Any other code shows the server message as it came.
            MyToastUtils.showErrorToast(errMsg);
        }
    }

    private void getMyWallet(User user) {
        if (user == null) {
            return;
        }
        // The CommonLoadingDialog passed to the callback is shown while this request runs, as it
        // is for the binding check.
        Call<HttpResult<WalletBean>> call = ApiFactory.getApiService(UserApi.class).getMyWallet(user.getId(), "EMPLOYEE");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<WalletBean>(new CommonLoadingDialog(this)) {
            @Override
            @SuppressLint("SetTextI18n")
            public void success(WalletBean walletBean) {
                if (walletBean != null) {
                    balance = walletBean.getBalance();
                    tvAllMoney.setText("当前可提现余额" + BigDecimalUtils.formatMicrometer(balance));
                    // The "all" button is hidden when the server balance is zero or less.
                    allWithdrawAction.setVisibility(Double.parseDouble(balance) > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void checkBindPayInfo(User user) {
        if (user == null) {
            return;
        }
        Call<HttpResult<RespBindPayBean>> call = ApiFactory.getApiService(PayApi.class).isBindAlipay(user.getId(), "3");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespBindPayBean>(new CommonLoadingDialog(this)) {
            @Override
            public void success(RespBindPayBean bindPayBean) {
                // A non-null body counts as bound, whatever its fields contain.
                if (bindPayBean != null) {
                    aliAccount = bindPayBean.getEmail();
                    hasBindPay = true;
                } else {
                    hasBindPay = false;
                }
            }
        });
    }

    private void showInputPswErrorDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "提醒",
                "支付密码不正确，还有3次输入机会，请重试！", true,
                "忘记密码", (dialog, index) -> {
                    dialog.dismiss();
                    Router.getInstance().build("/sto/mine/wallet/paycenter/password/update").paramString("start_type", "reset_pay_pw").route();
                },
                "重试", (dialog, index) -> {
                    dialog.dismiss();
                    // Retry re-runs every doWithdraw check and opens a fresh password pad.
                    doWithdraw();
                });
    }

    private void showInputPayPswFailedDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "提醒",
                "支付密码不正确，已错误5次，请30分钟后重试！", true,
                "忘记密码", (dialog, index) -> {
                    dialog.dismiss();
                    Router.getInstance().build("/sto/mine/wallet/paycenter/password/update").paramString("start_type", "reset_pay_pw").route();
                },
                "取消", (dialog, index) -> dialog.dismiss());
    }

    private void showSetPasswordDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "提醒",
                "您还未设置支付密码，是否现在去设置", true,
                "取消", (dialog, index) -> {
                    dialog.dismiss();
                },
                "去设置", (dialog, index) -> {
                    // This handler routes to the password screen without dismissing the dialog
                    // first.
                    Router.getInstance().build("/sto/mine/wallet/paycenter/password/update").paramString("start_type", "set_pay_pw").route();
                });
    }


    private void initView() {
        this.line = findViewById(R.id.line);
        this.tipLayout = (LinearLayout) findViewById(R.id.tipLayout);
        this.etMoney = (EditText) findViewById(R.id.etMoney);
        this.tvAllMoney = (TextView) findViewById(R.id.tv_allMoney);
        this.tvWithdrawTip = (TextView) findViewById(R.id.tv_withdraw_tip);
        this.keyboardView = (InputKeyBoard) findViewById(R.id.keyboard_view);
        this.switchWithdrawAction = (HCommonLinearLayout) findViewById(R.id.switchWithdrawAction);
        this.closeAction = (RelativeLayout) findViewById(R.id.closeAction);
        this.clearAction = (RelativeLayout) findViewById(R.id.clearAction);
        this.allWithdrawAction = (TextView) findViewById(R.id.allWithdrawAction);
        this.doWithdrawAction = (Button) findViewById(R.id.doWithdrawAction);

        final CashierInputFilter filter = new CashierInputFilter();
        etMoney.setFilters(new InputFilter[]{filter});
        //屏蔽系统键盘
        final KeyBoardHelper keyBoardHelper = new KeyBoardHelper(keyboardView, etMoney);
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {
            @Override
            protected void onConfirmClick(String content) {
                doWithdraw();
            }
        });
        // Must run after the lookups above, because it reads tvAllMoney, tvWithdrawTip and
        // allWithdrawAction.
        updateViewData();
    }

    private void updateViewData() {
        TextWatcher TextWather = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while the field holds text.
                clearAction.setVisibility(TextUtils.isEmpty(etMoney.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is disabled for empty text, a lone "." or amounts over MAX_MONEY;
                // e.g. "12.5" enables it and "1500" disables it.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())
                        || TextUtils.equals(etMoney.getText().toString().trim(), ".")) {
                    doWithdrawAction.setEnabled(false);
                } else {
                    if (Double.parseDouble(editable.toString()) > MAX_MONEY) {
                        doWithdrawAction.setEnabled(false);
                    } else {
                        doWithdrawAction.setEnabled(true);
                    }
                }
            }
        };
        etMoney.addTextChangedListener(TextWather);

        // The initial text uses the intent balance and is replaced once getMyWallet returns.
        tvAllMoney.setText("当前可提现余额" + BigDecimalUtils.formatMicrometer(balance) + "元");
        allWithdrawAction.setVisibility(Double.parseDouble(balance) > 0 ? View.VISIBLE : View.GONE);
        // The tip shows the cap taken from MAX_MONEY, so changing that field changes the text.
        tvWithdrawTip.setText("提示：单次提现额度为" + BigDecimalUtils.formatMicrometer(String.valueOf(MAX_MONEY)) + "，单日最多提现1次");

    }

    private void validateSetPayPW(User user) {
        if (user == null) {
            return;
        }
        Call<HttpResult<Map<String, String>>> call = ApiFactory.getApiService(PayApi.class).validateSetPayPW("EMPLOYEE", user.getId());
        // This request gets no loading dialog, unlike the other two refresh requests.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Map<String, String>>() {
            @Override
            public void success(Map<String, String> map) {
                if (map == null) {
                    ifSetPw = false;
                } else {
                    if ("1".equals(map.get("status"))) {
                        ifSetPw = true;
                    } else {
                        ifSetPw = false;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Keeps the base class failure handling, then forces the flag to false.
                super.onFailure(errCode, errMsg);
                ifSetPw = false;
            }

            @Override
            public void onFailure(String errorCode, String errMsg) {
                super.onFailure(errorCode, errMsg);
                ifSetPw = false;
            }
        });
    }

    private String subStringNum(String str) {
        // \d matches a single digit, so only the first digit is returned: "ab12c" gives "1" and
        // "abc" gives "".
        Matcher m = Pattern.compile("\\d").matcher(str);
        if (m.find()) {
            return m.group();
        } else {
            return "";
        }
    }
}
