/*
 * Collects a mobile number and an SMS code, checks both with the server, then submits the
 * real-name request. newInstance stores the IDCardRequest in the arguments, and handleArguments
 * restores it. The code button validates the number locally, asks for an SMS and, on success,
 * starts a 60-second countdown. The confirm button validates the number and code, calls
 * validateCode and, on success, runs doRealAuth. doRealAuth adds the mobile to the request,
 * submits it, updates the cached logged-in user and swaps in a success fragment. The countdown
 * subscription lives in mDisposable and is disposed in onDestroy.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.jaldavo.sxz.core.bean.IDCardRequest;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.ConfigSuccessFragment;
import cn.jaldavo.sxz.core.view.RectInputEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * 实名认证， 验证手机
 */
@SuppressWarnings("ALL")
public class RealNameValSMSFragment extends BaseFragmentBridge {



    public static RealNameValSMSFragment newInstance(IDCardRequest idCardRequest) {
        Bundle args = new Bundle();
        // The key "requestBody" must match the one read in handleArguments.
        args.putParcelable("requestBody", idCardRequest);
        RealNameValSMSFragment fragment = new RealNameValSMSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_realname_sms_validate_phone;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        idCardRequest=bundle.getParcelable("requestBody");
    }

    /**
     * Length of the resend countdown in seconds, which is also the number of ticks.
     */
    private final long timeCount = 60L;
    /**
     * Holds only the most recent countdown subscription, which onDestroy disposes.
     */
    private Disposable mDisposable;
    private User user;

    private IDCardRequest idCardRequest;
    private TextView tvDescription2;
    private RectInputEditText editAccount;
    private TextInputLayout etLayout;
    private EditText etCode;
    private RelativeLayout getCodeAction;
    private TextView tvCode;
    private TextView tvMinutes;
    private Button confirmPhoneAction;



    @Override
    public void initView(View view) {
        tvDescription2 = (TextView) view.findViewById(R.id.tv_description2);
        editAccount = (RectInputEditText) view.findViewById(R.id.edit_account);
        etLayout = (TextInputLayout) view.findViewById(R.id.et_layout);
        etCode = (EditText) view.findViewById(R.id.et_code);
        getCodeAction = (RelativeLayout) view.findViewById(R.id.getCodeAction);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvMinutes = (TextView) view.findViewById(R.id.tv_minutes);
        confirmPhoneAction = (Button) view.findViewById(R.id.confirmPhoneAction);

        editAccount.setTextChangedListener(new RectInputEditText.OnTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled whenever any text is present. The number's format
                // is checked only on click, in doNextStep.
                if(!TextUtils.isEmpty(s)){
                    confirmPhoneAction.setEnabled(true);
                }else{
                    confirmPhoneAction.setEnabled(false);
                }
            }
        });

        // Caps input at 11 characters. RegexUtils.isMobileNo still decides validity.
        editAccount.setMaxLength(11);


    }

    @Override
    public void onDestroy() {
        // mDisposable stays null if no code was ever sent successfully, so the check avoids a null
        // dereference.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setListener() {
       getCodeAction.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Taps that ViewClickUtils.isFastClick reports as too quick are dropped, so
               // repeated taps don't fire duplicate requests.
               if (!ViewClickUtils.isFastClick()) {
                   getVerificationCode();
               }
           }
       });
       confirmPhoneAction.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (!ViewClickUtils.isFastClick()) {
                   doNextStep();
               }
           }
       });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Rejects the number before any network call, with a warning toast.
        if(!RegexUtils.isMobileNo(editAccount.getText().toString())){
            MyToastUtils.showWarnToast("请输入正确手机号");
            return;
        }

        // Disabled while the request is pending to block duplicate sends. Both failure overloads
        // re-enable it. Success leaves it disabled, and doSMSTimer takes over.
        getCodeAction.setEnabled(false);
        Call call = ApiFactory.getApiService(UserApi.class).getRealAuthSmsCode(editAccount.getText().toString());
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String response) {
              doSMSTimer();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                getCodeAction.setEnabled(true);
            }

            @Override
            public void onFailure(int category, String message) {
                super.onFailure(category, message);
                getCodeAction.setEnabled(true);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        tvCode.setTextColor(getResources().getColor(R.color.color_999999));
        getCodeAction.setEnabled(false);
        // intervalRange emits 0 to 59 at one-second steps, starting at once. The label shows 60 -
        // value: tick 0 gives （60） and tick 59 gives （1）. Completion then restores the blue
        // colour, re-enables the button and shows "重新获取".
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> tvCode.setText("（" + (timeCount - aLong) + "）"))
                .doOnComplete(() -> {
                    tvCode.setTextColor(getResources().getColor(R.color.color_0077FF));
                    getCodeAction.setEnabled(true);
                    tvCode.setText("重新获取");
                })
                .subscribe();
    }

    private void doNextStep() {
        // Both fields are checked again here because the text watcher only checks for non-empty
        // input.
        if(!RegexUtils.isMobileNo(editAccount.getText().toString())){
            MyToastUtils.showWarnToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())){
            MyToastUtils.showWarnToast("请输入验证码");
            return;
        }
        // The server checks the number and the code as a pair. Only success moves on to
        // doRealAuth.
        Call call = ApiFactory.getApiService(UserApi.class).validateCode(editAccount.getText().toString(),etCode.getText().toString());
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String response) {
                doRealAuth();
            }

            @Override
            public void onFailure(String code, String message) {
                // Unlike getVerificationCode, these overrides don't call super. They show the
                // server message in a one-button dialog instead.
                showErrorDialog(message);
            }

            @Override
            public void onFailure(int category, String message) {
                showErrorDialog(message);
            }
        });
    }
    //实名认证
    private void doRealAuth(){
        // Without a request from the arguments, the submission is skipped silently and the screen
        // stays as it is.
        if (idCardRequest==null){
            return;
        }
        // The mobile is taken from the input field at the moment of submission.
        idCardRequest.setMobile(editAccount.getText().toString());
        Call call = ApiFactory.getApiService(UserApi.class).realAuth(ReqBodyWrapper.getReqBody(idCardRequest));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(String response) {
                // If no user is logged in, the method returns before replacing the fragment, so
                // the success page is not shown.
                User user = LoginUserManager.getInstance().getUser();
                if (user==null){
                    return;
                }
                user.setIdcard(idCardRequest.getIdNo());
                user.setRealName(idCardRequest.getName());
                user.setRealNameStatus("1");//已认证
                // Writes the updated user back to LoginUserManager so later reads see the ID
                // number, name and status.
                LoginUserManager.getInstance().setUser(user);
                replFragment(ConfigSuccessFragment.newInstance("实名认证成功",""));
            }
        });
    }


    private void showErrorDialog(String message){
        // A null or empty message becomes an empty string before it reaches the dialog.
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(),TextUtils.isEmpty(message)?"":message);
    }
}
