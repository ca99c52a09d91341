/*
 * Runs the change-mobile flow: it shows the current number masked, takes a new number, requests an
 * SMS code for it, then submits the number with the code. Requesting a code validates the number
 * and disables the get-code button during the call. On success it starts a 60-second countdown
 * that re-enables the button; a failure with code 1001 shows a multi-account tip and sets
 * lastPhone. A successful update writes the new number into the cached user, posts a SUCCESS_CODE
 * event for the hosting activity and swaps in a success fragment. The countdown subscription is
 * disposed when the view is destroyed.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.ConfigSuccessFragment;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RectInputEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @desc 修改手机Fragment
 */
public class UpdatePhoneFragment extends BaseFragmentBridge {
    private TextView tvPhone;
    private TextView tvDescription1;
    private TextView tvDescription2;
    private RectInputEditText editOldAccount;
    private RectInputEditText editAccount;
    private TextInputLayout etLayout;
    private EditText etCode;
    private RelativeLayout getCodeAction;
    private TextView tvCode;
    private TextView tvMinutes;
    private Button confirmPhoneAction;
    WeakHashMap<String, Object> param;
    WeakHashMap<String, String> params;
    /**
     * Length of the resend countdown in seconds, and also the number of ticks doSMSTimer emits.
     */
    private final long timeCount = 60;
    private Disposable mDisposable;
    /**
     * Starts empty and is set only in the 1001 failure handlers of getVerificationCode.
     */
    private String lastPhone = "";
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        if (null == user) return;

        // Uses tvPhone, so initView must already have bound it.
        tvPhone.setText(CommonUtils.getPhoneFormartNum(user.getMobile(), "$1 **** $2"));
    }

    public static UpdatePhoneFragment newInstance() {
        return new UpdatePhoneFragment();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its main-thread callbacks no longer touch tvCode or call
        // getResources after the view is gone.
        if(mDisposable != null){
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View view) {
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvDescription1 = (TextView) view.findViewById(R.id.tv_description1);
        tvDescription2 = (TextView) view.findViewById(R.id.tv_description2);
        editOldAccount = (RectInputEditText) view.findViewById(R.id.edit_oldAccount);
        editAccount = (RectInputEditText) view.findViewById(R.id.edit_account);
        etLayout = (TextInputLayout) view.findViewById(R.id.et_layout);
        etCode = (EditText) view.findViewById(R.id.et_code);
        getCodeAction = (RelativeLayout) view.findViewById(R.id.getCodeAction);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvMinutes = (TextView) view.findViewById(R.id.tv_minutes);
        confirmPhoneAction = (Button) view.findViewById(R.id.confirmPhoneAction);

        // Only the new number gates the confirm button; the code field is checked at submit time
        // instead.
        editAccount.setTextChangedListener(new RectInputEditText.OnTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable)){
                    confirmPhoneAction.setEnabled(true);
                }else {
                    confirmPhoneAction.setEnabled(false);
                }
            }
        });
        editAccount.setMaxLength(11);
    }

    @Override
    public void setListener() {
        // ViewClickUtils.isFastClick filters repeated taps, so a double tap does not send two code
        // requests or two updates.
        getCodeAction.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                getVerificationCode();
            }
        });
        confirmPhoneAction.setOnClickListener(view -> {
            if(!ViewClickUtils.isFastClick()){
                doUpdatePhone();
            }
        });
    }

    private void doUpdatePhone() {
        if (null == user) return;
        // Checks the number format first, then that the code is non-empty; the code is not matched
        // against an earlier request here.
        if(!RegexUtils.isMobileNo(editAccount.getText().toString())){
            MyToastUtils.showErrorToast("请输入正确手机号 ");
            return ;
        }
        if(TextUtils.isEmpty(etCode.getText().toString())){
            MyToastUtils.showErrorToast("请输入验证码 ");
            return ;
        }

        param = new WeakHashMap<>();
        param.put("userId", user.getId());
        param.put("userCode", user.getCode());
        param.put("mobile", editAccount.getText().toString());
        param.put("validateCode",etCode.getText().toString());

        // The session token travels as its own argument alongside the request body.
        Call call = ApiFactory.getApiService(UserApi.class).updateMobile(user.getToken(), ReqBodyWrapper.getReqBody(param));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(String s) {
                //更换成功后 更新缓存
                user.setMobile(editAccount.getText().toString());
                // Writes the updated user back to LoginUserManager. The event that follows lets
                // UpdatePhoneActivity swap its back arrow for a finish action before the success
                // fragment replaces this one.
                LoginUserManager.getInstance().setUser(user);

                //发送事件
                EventBus.getDefault().post(new MessageEvent<>(UpdatePhoneActivity.SUCCESS_CODE));
                //替换到成功页面
                replFragment(ConfigSuccessFragment.newInstance("手机号更换成功", ""));
            }
        });
    }

    private void getVerificationCode() {
        if (null == user) return;
        // Checks run in order: number format, difference from the current mobile, then the
        // lastPhone block; only after all three is a request sent.
        final String mobile = editAccount.getText().toString();
        if (!RegexUtils.isMobileNo(mobile)) {
            MyToastUtils.showShortToast("请输入新手机号");
            return ;
        }

        if (mobile.equals(user.getMobile())) {
            MyToastUtils.showShortToast("不能与当前手机号相同");
            return ;
        }

        // A number equal to lastPhone gets the multi-account tip without any request.
        if(lastPhone.length() != 0 && mobile.equals(lastPhone)){
            showTipDialog();
            return;
        }

        params = new WeakHashMap<>();
        params.put("mobile", mobile);
        params.put("userId", user.getId());
        params.put("userCode", user.getCode());
        params.put("companyId", user.getCompanyId());
        params.put("companyCode", user.getCompanyCode());
        // Disabled before the call so it cannot be tapped while the request is pending. Both
        // failure handlers re-enable it, while success leaves it disabled for the countdown.
        getCodeAction.setEnabled(false);
        Call call = ApiFactory.getApiService(UserApi.class).getVerificationPhone(user.getToken(), ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getContext())) {
            // Both failure overloads treat code 1001 the same, comparing as strings so the int
            // form also matches; other codes fall through to StoResultCallBack's own handling.
            @Override
            public void onFailure(int errCode, String errMsg) {
                getCodeAction.setEnabled(true);
                if ("1001".equals(String.valueOf(errCode))) {
                    lastPhone = user.getMobile();
                    showTipDialog();
                } else {
                    super.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                getCodeAction.setEnabled(true);
                if ("1001".equals(code)) {
                    lastPhone = user.getMobile();
                    showTipDialog();
                } else {
                    super.onFailure(code, msg);
                }
            }

            @Override
            public void success(String s) {
                // mobile is the value captured before the request, so edits to the field in the
                // meantime do not change the dialog text.
                showGetCodeDialog(mobile);
                doSMSTimer();
            }
        });
    }

    private void showGetCodeDialog(String mobile) {
        if(TextUtils.isEmpty(mobile)) return;
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "验证码已发送至：" + mobile + "请注意查收");
    }

    private void showTipDialog() {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "当前手机号绑定多个账号，请更换手机号后重新绑定");
    }

    /**
     * 计时
     */
    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        // Greys the label and keeps the button disabled for the countdown.
        tvCode.setTextColor(getResources().getColor(R.color.color_999999));
        getCodeAction.setEnabled(false);
        // intervalRange emits 0 through 59, one per second starting at once, on RxJava's
        // computation scheduler, and observeOn moves handling to the main thread for the view
        // updates. The label reads (60) at tick 0 and (1) at tick 59. Completion then restores the
        // blue colour, re-enables the button and shows 重新获取.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(aLong -> {
                tvCode.setText("（" + (timeCount - aLong) + "）");
            }).doOnComplete(() -> {
                tvCode.setTextColor(getResources().getColor(R.color.color_0077FF));
                getCodeAction.setEnabled(true);
                tvCode.setText("重新获取");
            }).subscribe();
    }
}
