/*
 * Builds a password-reset screen for the logged-in user, who gets an SMS code on their bound
 * mobile number and then submits a new numeric password with that code. init reads the user from
 * LoginUserManager and writes a description that highlights the masked phone number. setListener
 * wires the "get code" button to getVerificationCode and the "next" button to doResetPassWord. A
 * successful code request starts the 60-second doSMSTimer countdown, whose subscription is held in
 * mDisposable and disposed in onDestroy. The text watchers call checkInput to enable "next" only
 * while both the code field and the password field hold text.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RectInputEditText;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * 密码重置
 */
@Route(path = "/sto/setting/account_security/reset_password")
public class ResetPasswordActivity extends SxzCoreThemeActivity {
    private ImageView divider;
    private TextView tvDescription1;
    private RectInputEditText editAccount;
    private TextInputLayout etLayout;
    private EditText etCode;
    private RectInputEditText editUserPwd;
    private TextView getValidateAction;
    private Button nextAction;
    /**
     * Request body for the reset call, rebuilt on each doResetPassWord attempt.
     */
    WeakHashMap<String, Object> params;
    /**
     * Countdown length in seconds, used both as the number of timer ticks and as the starting
     * value shown on the button.
     */
    private final long timeCount = 60;
    /**
     * Logged-in user read in init; when it is null, both network actions return without doing
     * anything.
     */
    User user;
    /**
     * Countdown subscription, kept so onDestroy can stop its tick and complete callbacks from
     * touching views after the screen is gone.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Enables the "next" button only when neither the password field nor the code field is empty,
     * so a single blank field is enough to disable it.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(editUserPwd.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
            nextAction.setEnabled(false);
        } else {
            nextAction.setEnabled(true);
        }
    }

    /**
     * Binds the views and attaches input limits and listeners; init calls it before reading the
     * user because the views must exist first.
     */
    private void initView() {
        divider = (ImageView) findViewById(R.id.divider);
        tvDescription1 = (TextView) findViewById(R.id.tv_description1);
        editAccount = (RectInputEditText) findViewById(R.id.edit_account);
        etLayout = (TextInputLayout) findViewById(R.id.et_layout);
        etCode = (EditText) findViewById(R.id.et_code);
        editUserPwd = (RectInputEditText) findViewById(R.id.edit_userPwd);
        getValidateAction = (TextView) findViewById(R.id.getValidateAction);
        nextAction = (Button) findViewById(R.id.nextAction);

        editUserPwd.setMaxLength(20);
        editAccount.setMaxLength(11);
        // The verification code field accepts at most 8 characters.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        editUserPwd.setOnSeePWListener(new RectInputEditText.OnSeePWListener() {
            @Override
            public void seePwClick(boolean isClick) {
                if (isClick) {
                    editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                }
            }
        });
        editUserPwd.setTextChangedListener(new RectInputEditText.OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the "next" button after every password edit.
                checkInput();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the "next" button after every code edit.
                checkInput();
            }
        });

        // Starts the password field as a masked numeric field, matching the masked state restored
        // below when the visibility toggle is switched off.
        editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editUserPwd.setMaxLength(10);
        editUserPwd.setOnSeePWListener(new RectInputEditText.OnSeePWListener() {
            @Override
            public void seePwClick(boolean isSee) {
                // When isSee is true the field shows plain digits; otherwise it goes back to
                // masked numeric input.
                if (isSee) {
                    editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password_validate;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        user = LoginUserManager.getInstance().getUser();
        // With no logged-in user the description is left unset, and both button actions also
        // return early.
        if (user == null) {
            return;
        }
        // Masks the bound mobile number with CommonUtils using the given replacement pattern; this
        // masked text is placed in the message and highlighted.
        String phone = CommonUtils.getPhoneFormartNum(user.getMobile(), "$1 **** $2");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("为了保障你的密码安全，验证码将会发送到你绑定手机");
        stringBuilder.append(phone);
        stringBuilder.append("\n");
        stringBuilder.append("重置密码后，下次登录使用手机号+新密码登录，或者网点编号+用户名+新密码登录。");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // The span starts where the fixed prefix ends and runs for the masked phone's length, so
        // only the number is shown at 18 dip; the boolean true makes the size density-independent.
        spannableStringBuilder.setSpan(sizeSpan, "为了保障你的密码安全，验证码将会发送到你绑定手机".length(), "为了保障你的密码安全，验证码将会发送到你绑定手机".length() + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0077FF"));
        // The same range is coloured blue so the number stands out from the surrounding text.
        spannableStringBuilder.setSpan(foregroundColorSpan, "为了保障你的密码安全，验证码将会发送到你绑定手机".length(), "为了保障你的密码安全，验证码将会发送到你绑定手机".length() + phone.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescription1.setText(spannableStringBuilder);
    }

    @Override
    public void setListener() {
        getValidateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is requested only when ViewClickUtils.isFastClick() returns false.
                if (!ViewClickUtils.isFastClick()) {
                    getVerificationCode();
                }
            }
        });
        nextAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset runs only when isFastClick() returns false.
                if (!ViewClickUtils.isFastClick()) {
                    doResetPassWord();
                }
            }
        });
    }

    /**
     * 重置密码
     */
    private void doResetPassWord() {
        if (user == null) {
            return;
        }
        String phoneNumber = user.getMobile();
        // Checks run in order and stop at the first failure: an empty code, then a password
        // shorter than 6 characters, then a run of consecutive digits.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            MyToastUtils.showErrorToast("请输入验证码");
            return;
        }
        if (editUserPwd.getText().toString().length() < 6) {
            MyToastUtils.showErrorToast("请输入6-10位密码！");
            return;
        }
        // Rejects a password that is a substring of the ascending or descending digit run; for
        // example "345678" or "9876543" is found in one of them and refused, while "135790" is
        // not. Because shorter input was already rejected, only runs of 6 or more digits reach
        // this test.
        if ("01234567890".contains(editUserPwd.getText().toString()) || "09876543210".contains(editUserPwd.getText().toString())) {
            MyToastUtils.showErrorToast("密码不能出现6位及以上的连续字符");
            return;
        }
        params = new WeakHashMap<>();
        // The server receives the bound mobile number from the user record, not the editAccount
        // field, together with the new password and the code.
        params.put("mobile", phoneNumber);
        params.put("password", editUserPwd.getText().toString());
        params.put("validateCode", etCode.getText().toString());
        UserApi service = ApiFactory.getApiService(UserApi.class);
        Call call = service.resetPassword(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call,getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                // On success the screen shows a toast and closes; failure handling is left to
                // StoResultCallBack's default behaviour.
                MyToastUtils.showSuccessToast("登录密码重置成功");
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        if (user == null) {
            return;
        }
        String phoneNumber = user.getMobile();
        // Disabled before the request goes out so the button cannot be pressed again while it is
        // pending; each failure callback re-enables it, and success leaves it disabled for the
        // countdown.
        getValidateAction.setEnabled(false);
        UserApi service = ApiFactory.getApiService(UserApi.class);
        Call call = service.getRestVerificationCode(phoneNumber);
        HttpManager.getInstance().execute(call,getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void onFailure(int result, String msg) {
                super.onFailure(result, msg);
                getValidateAction.setEnabled(true);
            }

            @Override
            public void onFailure(String result, String msg) {
                super.onFailure(result, msg);
                getValidateAction.setEnabled(true);
            }

            @Override
            public void success(String result) {
                // The countdown starts only after the server accepts the code request.
                doSMSTimer();
            }
        });
    }

    /**
     * 验证码倒计时
     */
    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        getValidateAction.setTextColor(getResources().getColor(R.color.color_999999));
        getValidateAction.setEnabled(false);
        // intervalRange(0, 60, 0, 1 s) emits 0 through 59, one value per second and the first one
        // at once, so the label counts from (60) down to (1). After the last tick, completion
        // restores the colour, the enabled state and the original label.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())         //让处理在主线程执行
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick value 0 shows "（60）" and tick 59 shows "（1）".
                        getValidateAction.setText("（" + (timeCount - aLong) + "）");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        getValidateAction.setTextColor(getResources().getColor(R.color.color_0077FF));
                        getValidateAction.setEnabled(true);
                        getValidateAction.setText("获取验证码");
                    }
                }).subscribe();


    }
}
