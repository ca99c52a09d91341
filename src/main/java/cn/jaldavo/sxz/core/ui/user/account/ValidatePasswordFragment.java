/*
 * Checks the user's current password before sending them on to SMS verification. The flow type
 * comes in through newInstance as a bundle argument, is stored by handleArguments, and is handed
 * unchanged to ValidateSMSCodeFragment once the password check succeeds. The next button is
 * enabled only while the password field holds text, and a tap starts the request only when
 * ViewClickUtils does not report a fast click.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.view.RectInputEditText;

import java.util.WeakHashMap;

import retrofit2.Call;

public class ValidatePasswordFragment extends BaseFragmentBridge {
    /**
     * START_TYPE is the argument key, and the other four strings are the flow types.
     * ValidateSMSCodeFragment switches on private copies of these same values, so any value
     * changed here must be changed there too, or that step will match no case.
     */
    public static final String START_TYPE = "start_type";
    public static final String BIND_ALIPAY = "bind_alipay";
    public static final String SET_PAY_PW = "set_pay_pw";
    public static final String RESET_PAY_PW = "reset_pay_pw";
    public static final String UNBIND_ALIPAY = "unbind_alipay";
    private RectInputEditText editPassword;
    private Button nexAction;
    private String startType = "";
    WeakHashMap<String, Object> params;

    public static ValidatePasswordFragment newInstance(String startType) {
        Bundle bundle = new Bundle();
        bundle.putString(START_TYPE, startType);
        ValidatePasswordFragment contentFragment = new ValidatePasswordFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_validate_pay_password;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The default "" keeps startType non-null. The next fragment runs a String switch on it,
        // and a null string would throw there.
        startType = arguments.getString(START_TYPE, "");
    }

    @Override
    public void initView(View rootView) {



        editPassword = rootView.findViewById(R.id.edit_password);
        nexAction = rootView.findViewById(R.id.nexAction);

        editPassword.setTextChangedListener(new RectInputEditText.OnTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing one character enables the button, and deleting back to an
                // empty field disables it again.
                if (!TextUtils.isEmpty(s)) {
                    nexAction.setEnabled(true);
                } else {
                    nexAction.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setListener() {
        nexAction.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                doPasswordValidate();
            }
        });
    }

    /**
     * 验证密码
     */
    void doPasswordValidate() {
        // The emptiness check is repeated here, so the method also refuses an empty password when
        // it is reached other than by the enabled button.
        if (TextUtils.isEmpty(editPassword.getText().toString())) {
            MyToastUtils.showWarnToast("请输入密码");
            return;
        }
        params = new WeakHashMap<>();
        params.put("password",editPassword.getText().toString());
        Call call = ApiFactory.getApiService(PayApi.class).validatePsssword(ReqBodyWrapper.getReqBody(params));
        // The CommonLoadingDialog is passed to the callback, and failures are left to the base
        // callback. On success the returned Boolean is not inspected: any success call moves on to
        // the SMS step with the same startType.
        HttpManager.getInstance().execute(call, new StoResultCallBack<Boolean>(new CommonLoadingDialog(mContext)) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
            @Override
            public void success(Boolean result) {
                showFragment(ValidateSMSCodeFragment.newInstance(startType));
            }
        });
    }
}
