/*
 * Lets the logged-in user change a numeric login password by entering the old password, a new one
 * and a confirmation. The three masked fields share one text watcher, which enables the submit
 * button only when all of them are filled. A show-password toggle on the old-password field
 * switches all three fields between plain and masked digits. Submitting checks the length, rejects
 * runs of consecutive digits and a mismatched confirmation, then posts the user id, user code, new
 * password and original password to the update endpoint, and closes the screen on success. The
 * forget-password link routes to the reset screen instead.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.RectInputEditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/setting/account_security/update_password")
public class UpdatePWActivity extends SxzCoreThemeActivity {
    private TextView tvDescription1;
    private ImageView divider;
    private RectInputEditText editOldPwd;
    private RectInputEditText editUserPwd;
    private RectInputEditText editConfirmPwd;
    private TextView forgetPWAction;
    private Button updatePwAction;
    WeakHashMap<String, Object> params;
    /**
     * Records which field (1 old, 2 new, 3 confirm) last had a focus change, gained or lost, so
     * the show-password toggle knows whose caret to restore; -1 means none yet, and then nothing
     * is restored.
     */
    int focusTypeIndex = -1;//焦点控制

    User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pw;
    }

    /**
     * Binds the views and wires the focus, visibility and text listeners. It then sets all three
     * fields to masked numeric input capped at 10 characters, which with the 6-character minimum
     * in doRevisePassword gives the 6–10 range.
     */
    private void initView() {
        divider = (ImageView) findViewById(R.id.divider);
        tvDescription1 = (TextView) findViewById(R.id.tv_description1);
        editOldPwd = (RectInputEditText) findViewById(R.id.edit_oldPwd);
        editUserPwd = (RectInputEditText) findViewById(R.id.edit_userPwd);
        editConfirmPwd = (RectInputEditText) findViewById(R.id.edit_confirmPwd);
        forgetPWAction = (TextView) findViewById(R.id.forgetPWAction);
        updatePwAction = (Button) findViewById(R.id.updatePwAction);

        editOldPwd.setOnFocusChange((view, hasFocus) -> {
            focusTypeIndex = 1;
        });
        editUserPwd.setOnFocusChange((view, hasFocus) -> {
            focusTypeIndex = 2;
        });
        editConfirmPwd.setOnFocusChange((view, hasFocus) -> {
            focusTypeIndex = 3;
        });
        // Only the old-password field carries the eye toggle, but it flips all three fields
        // together, so they share one visibility state.
        editOldPwd.setOnSeePWListener(seePw -> {
            if(seePw){
                editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                editOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                editConfirmPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else {
                editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editConfirmPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            // After the input type changes, the caret of the field recorded in focusTypeIndex is
            // moved to the end of its text.
            if(focusTypeIndex == 1){
                editOldPwd.setSelection(editOldPwd.getText().length());
            }else if(focusTypeIndex == 2){
                editUserPwd.setSelection(editUserPwd.getText().length());
            }else if(focusTypeIndex == 3){
                editConfirmPwd.setSelection(editConfirmPwd.getText().length());
            }
        });
        editOldPwd.setTextChangedListener(textWatcher);
        editConfirmPwd.setTextChangedListener(textWatcher);
        editUserPwd.setTextChangedListener(textWatcher);

        editUserPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editConfirmPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editUserPwd.setMaxLength(10);
        editConfirmPwd.setMaxLength(10);
        editOldPwd.setMaxLength(10);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        // With no logged-in user, initView never runs and the view fields stay null.
        if (null == user) return;

        initView();
    }

    @Override
    public void setListener() {
        forgetPWAction.setOnClickListener((view) -> {
            Router.getInstance().build("/sto/setting/account_security/reset_password").route();
        });
        updatePwAction.setOnClickListener(view -> {
            doRevisePassword();
        });
    }

    RectInputEditText.OnTextWatcher textWatcher = new RectInputEditText.OnTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after an edit in any of the three fields and re-checks all three, so the button
        // state does not depend on which field changed.
        @Override
        public void afterTextChanged(Editable editable) {
            if(TextUtils.isEmpty(editOldPwd.getText().toString())
                || TextUtils.isEmpty(editUserPwd.getText().toString())
                || TextUtils.isEmpty(editConfirmPwd.getText().toString())){
                updatePwAction.setEnabled(false);
            }else {
                updatePwAction.setEnabled(true);
            }
        }
    };

    /**
     * 修改密码
     */
    public void doRevisePassword(){
        // phone holds the new-password text; the old password gets no length check here and is
        // sent as typed.
        String phone = editUserPwd.getText().toString();
        String conFirmPwd = editConfirmPwd.getText().toString();

        // Both new entries must be at least 6 characters; with the 10-character cap this gives the
        // 6–10 rule in the error toast.
        if(phone.length() >=6 && conFirmPwd.length()>=6){
            // Rejects a new password that is a substring of the ascending or descending digit run.
            // For example, "345678" and "987654" fail, while "345679" passes because it appears in
            // neither string.
            if("01234567890".contains(phone) || "09876543210".contains(phone)){
                MyToastUtils.showErrorToast("密码不能出现6位及以上的连续字符");
                return;
            }

            if(!conFirmPwd.equals(phone)){
                MyToastUtils.showErrorToast("两次密码输入不一致！");
                return;
            }

            // User id and code are read from the login manager at submit time, not from the user
            // captured in init.
            params = new WeakHashMap<>();
            params.put("userId", LoginUserManager.getInstance().getUser().getId());
            params.put("userCode", LoginUserManager.getInstance().getUser().getCode());
            params.put("newPassword", editUserPwd.getText().toString());
            params.put("originalPassword",editOldPwd.getText().toString());
            Call call = ApiFactory.getApiService(UserApi.class).updatePassword(ReqBodyWrapper.getReqBody(params));
            // The callback carries a loading dialog; on success it shows a toast and finishes this
            // screen.
            HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
                @Override
                public void success(String s) {
                    MyToastUtils.showSuccessToast("密码修改成功");
                    finish();
                }
            });
        }else{
            MyToastUtils.showErrorToast("请输入6-10位密码！");
        }
    }
}
