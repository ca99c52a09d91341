/*
 * Verifies an SMS code and then carries out the pending action for the flow type passed in by
 * ValidatePasswordFragment. init reads the logged-in user and builds the hint with the masked
 * phone number; it needs the views that initView looks up. The get-code button requests an SMS and
 * starts a 60-second countdown that stops when the view is destroyed. The next button sends bind
 * and unbind to doValidatePaySMSCode, and set and reset to doValidate. After a successful check,
 * set and reset open SetPayPwFragment. Bind first gets authorization info, then runs the AuthUtil
 * authorization, then calls bindAliPay. Unbind calls unBindAliPay. Both bind and unbind post
 * MessageEvent(0) and replace the screen with ConfigSuccessFragment.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.PayOrderInfoBean;
import cn.jaldavo.sxz.core.bean.ReqBindPayBean;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.ConfigSuccessFragment;
import cn.jaldavo.sxz.core.ui.user.pay.SetPayPwFragment;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.pay.AuthUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ValidateSMSCodeFragment extends BaseFragmentBridge {
    /**
     * These values must equal ValidatePasswordFragment's public constants, because startType
     * arrives from there and the switches below compare against these strings.
     */
    private static final String START_TYPE = "start_type";
    private static final String BIND_ALIPAY = "bind_alipay";
    private static final String SET_PAY_PW = "set_pay_pw";
    private static final String RESET_PAY_PW = "reset_pay_pw";
    private static final String UNBIND_ALIPAY = "unbind_alipay";
    /**
     * Length of the countdown in seconds, used as both the number of ticks and the value counted
     * down from.
     */
    private final long timeCount = 60;
    private RelativeLayout rectClearAction;
    private EditText etCode;
    private TextView getValidateAction;
    private Button nexAction;
    /**
     * Holds the countdown subscription so that onDestroyView can cancel it.
     */
    private Disposable mDisposable;
    TextView tvPhoneTips;
    private String startType = "";
    private WeakHashMap<String, Object> params;

    public static ValidateSMSCodeFragment newInstance(String startType) {
        Bundle bundle = new Bundle();
        bundle.putString(START_TYPE, startType);
        ValidateSMSCodeFragment contentFragment = new ValidateSMSCodeFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_validate_smscode_password;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        startType = arguments.getString(START_TYPE, "");
    }

    private User user;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The user is read once here, and getVerificationCode, playBindAliPay and unBindAliPay all
        // use this field.
        user = LoginUserManager.getInstance().getUser();

        // The number is masked by CommonUtils using a replacement pattern that keeps capture
        // groups 1 and 2 around four asterisks.
        String phoneFormartNum = CommonUtils.getPhoneFormartNum(user.getMobile(), "$1****$2");


        SpannableStringBuilder builder = new SpannableStringBuilder("为了保障你的资金安全，验证码已经发送到您绑定的手机" + phoneFormartNum + "，请输入验证码完成验证。");

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        // The span runs from the prefix length to the prefix-plus-number length, so only the
        // masked number is styled. For example, with a prefix of length P and an 11-character
        // masked number, the span covers [P, P+11). The true flag makes 14 a dip size, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        builder.setSpan(absoluteSizeSpan, "为了保障你的资金安全，验证码已经发送到您绑定的手机".length(), ("为了保障你的资金安全，验证码已经发送到您绑定的手机" + phoneFormartNum).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0077FF"));
        builder.setSpan(foregroundColorSpan, "为了保障你的资金安全，验证码已经发送到您绑定的手机".length(), ("为了保障你的资金安全，验证码已经发送到您绑定的手机" + phoneFormartNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPhoneTips.setText(builder);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds at least one character.
                rectClearAction.setVisibility(etCode.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    nexAction.setEnabled(true);
                } else {
                    nexAction.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tvPhoneTips = rootView.findViewById(R.id.tv_phone_tips);
        etCode = rootView.findViewById(R.id.et_code);
        getValidateAction = rootView.findViewById(R.id.getValidateAction);
        rectClearAction = rootView.findViewById(R.id.rect_clear_action);
        nexAction = rootView.findViewById(R.id.nexAction);
    }

    @Override
    public void setListener() {
        getValidateAction.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                getVerificationCode();
            }
        });

        // Clearing the text fires the watcher above, which hides this icon and disables the next
        // button.
        rectClearAction.setOnClickListener(view -> {
            etCode.setText("");
        });

        nexAction.setOnClickListener(view -> {
            // SET_PAY_PW falls through to RESET_PAY_PW, so both use doValidate. An empty or
            // unknown startType matches no case, and the tap does nothing.
            switch (startType) {
                case BIND_ALIPAY:
                    if (!ViewClickUtils.isFastClick()) {
                        doValidatePaySMSCode();
                    }
                    break;
                case SET_PAY_PW:

                case RESET_PAY_PW:
                    if (!ViewClickUtils.isFastClick()) {
                        doValidate();
                    }
                    break;
                case UNBIND_ALIPAY:
                    if (!ViewClickUtils.isFastClick()) {
                        doValidatePaySMSCode();
                    }
                    break;
            }

        });
    }


    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Without a bound mobile number, no code is requested and the countdown never starts.
        if (TextUtils.isEmpty(user.getMobile())) {
            MyToastUtils.showErrorToast("请检查是否绑定手机");
            return;
        }
        Call call=ApiFactory.getApiService(PayApi.class).getVerificaCode();
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>(new CommonLoadingDialog(mContext)) {
            @Override
            public void success(String result) {
                // The countdown starts only on success, so after a failed request the get-code
                // button stays enabled and can be tapped again.
                doSMSTimer();
            }
        });
    }


        /**
         * 校验验证码
         */
    private void doValidate() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }
        // The soft keyboard is hidden before the request, which keeps it from covering the loading
        // dialog or the next screen.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etCode.getWindowToken(), 2);
        }

        Call call = ApiFactory.getApiService(PayApi.class).validateSMSCode(etCode.getText().toString());
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>(new CommonLoadingDialog(mContext)) {
            @Override
            public void success(String result) {
                // Only SET_PAY_PW and RESET_PAY_PW reach this method from the next button.
                // RESET_PAY_PW also passes its flag into SetPayPwFragment, which sets that
                // screen's mode.
                switch (startType) {
                    case SET_PAY_PW:
                        showFragment(SetPayPwFragment.newInstance("输入支付密码"));
                        break;
                    case RESET_PAY_PW:
                        showFragment(SetPayPwFragment.newInstance("输入支付密码", "", RESET_PAY_PW));
                        break;
                    case UNBIND_ALIPAY:
                        unBindAliPay();
                        break;
                }
            }
        });

    }

    /**
     * 校验验证码
     */
    private void doValidatePaySMSCode() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }

        Call call = ApiFactory.getApiService(PayApi.class).validateSMSCode(etCode.getText().toString());
        // Unlike doValidate, this callback gets no loading dialog and leaves the keyboard open.
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                switch (startType) {
                    case BIND_ALIPAY:
                        playBindAliPay();
                        break;
                    case UNBIND_ALIPAY:
                        unBindAliPay();
                        break;
                }
            }
        });
    }

    private void bindAliPay(ReqBindPayBean bean) {
        // A null bean returns without a request. Both onFailure overloads show the tip dialog with
        // the server message instead of the base handling.
        if (bean == null) return;
       Call call=ApiFactory.getApiService(PayApi.class).bindAlipay(ReqBodyWrapper.getReqBody(bean));
       HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(mContext)) {

           @Override
           public void onFailure(String errorCode, String msg) {
                showTipDialog(msg);
           }


           @Override
            public void onFailure(int errorCode, String msg) {
               showTipDialog(msg);
            }

            @Override
            public void success(String result) {
                // MessageEvent(0) tells EventBus subscribers that the binding changed.
                // replFragment replaces the current screen rather than stacking another on top.
                EventBus.getDefault().post(new MessageEvent<>(0));
                replFragment(ConfigSuccessFragment.newInstance("绑定支付宝成功", ""));
            }
        });
    }

    private void playBindAliPay() {
        Call call = ApiFactory.getApiService(PayApi.class).getAuthInfo();
        HttpManager.getInstance().execute(call, new StoResultCallBack<PayOrderInfoBean>(new CommonLoadingDialog(mContext)) {

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void success(PayOrderInfoBean result) {
                // A null result, or one with empty order info, stops the chain before AuthUtil is
                // called. The empty case shows an error toast.
                if (result == null) return;
                if (TextUtils.isEmpty(result.getOrderInfo())) {
                    MyToastUtils.showErrorToast("获取信息失败");
                    return;
                }
                AuthUtil.getInstance().auth(mContext, result.getOrderInfo(), new AuthUtil.SuccessListener() {
                    @Override
                    public void success(String authCode) {
                        // The bind request pairs the code returned by AuthUtil with the stored
                        // user's id and mobile, a fixed user type, and flag "0".
                        ReqBindPayBean bindPayBean = new ReqBindPayBean();
                        bindPayBean.setUserId(user.getId());
                        bindPayBean.setMobile(user.getMobile());
                        bindPayBean.setAuthCode(authCode);
                        bindPayBean.setUserType("EMPLOYEE");
                        bindPayBean.setFlag("0");
                        bindAliPay(bindPayBean);
                    }

                    @Override
                    public void failed() {
                        showTipDialog("支付宝授权失败");
                    }
                });
            }
        });
    }

    private void unBindAliPay() {
        // A new map is built on each call, holding only the mobile number and user id.
        params = new WeakHashMap<>();
        params.put("mobile",user.getMobile());
        params.put("userId", user.getId());
        Call call = ApiFactory.getApiService(PayApi.class).unBindAlipay(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, new StoResultCallBack<String>(){
            @Override
            public void success(String result) {
                EventBus.getDefault().post(new MessageEvent<>(0));
                replFragment(ConfigSuccessFragment.newInstance("解绑支付宝成功", ""));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        getValidateAction.setTextColor(getResources().getColor(R.color.color_999999));
        getValidateAction.setEnabled(false);
        // intervalRange(0, 60, 0, 1s) emits 0 through 59, the first at once and the rest one
        // second apart. The label shows timeCount minus the value, so it counts 60, 59, down to 1.
        // On completion the color, enabled state and original text are restored. The button stays
        // disabled throughout, so a second countdown cannot start on top of this one.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> getValidateAction.setText("（" + (timeCount - aLong) + "）"))
                .doOnComplete(() -> {
                    getValidateAction.setTextColor(getResources().getColor(R.color.color_0077FF));
                    getValidateAction.setEnabled(true);
                    getValidateAction.setText("获取验证码");
                }).subscribe();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops pending ticks from updating getValidateAction after its view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void showTipDialog(String message) {
        // Shows a single-button alert with a fixed title. It is used for bind request failures and
        // for AuthUtil authorization failure.
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(mContext, "授权失败", message, true, "确定", null);
    }
}
