/*
 * Payment password screen that shows either a set-password row or an update section, depending on
 * status from the server. Each onResume sends the status query, and its reply both swaps those
 * views and sets ifSetPw. All three click handlers route to the same password update screen with a
 * different start_type, and each one routes only when ifSetPw is true.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;

import java.util.Map;

import retrofit2.Call;

@Route(path = "/sto/mine/wallet/paycenter/password")
public class PayPWManagerActivity extends SxzCoreThemeActivity {

    private HCommonLinearLayout setPWAction;
    private HCommonLinearLayout resetPWAction;
    private LinearLayout updatePWLayout;
    private HCommonLinearLayout updatePWAction;

    /**
     * Becomes true only after the status query returns a non-null result, whatever the status is;
     * a failure or a null result sets it to false, and then every click handler does nothing.
     */
    private boolean ifSetPw = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwmanager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, so the rows reflect a password set on the update screen.
        validateSetPayPW();
    }

    private void initView() {
        setPWAction = findViewById(R.id.setPWAction);
        updatePWLayout = findViewById(R.id.updatePW_layout);
        updatePWAction = findViewById(R.id.updatePWAction);
        resetPWAction = findViewById(R.id.resetPWAction);
    }

    //判断用户是否设置支付密码
    private void validateSetPayPW() {
        User user = LoginUserManager.getInstance().getUser();
        // With no logged-in user no query is sent, and ifSetPw keeps its last value.
        if (user == null) {
            return;
        }
        Call validateSetPayPW = ApiFactory.getApiService(PayApi.class).validateSetPayPW("EMPLOYEE", user.getId());
        HttpManager.getInstance().execute(validateSetPayPW, getRequestId(), new StoResultCallBack<Map<String, String>>(new CommonLoadingDialog(PayPWManagerActivity.this)) {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failure turns off routing in the click handlers until a later query succeeds.
                ifSetPw = false;
            }

            @Override
            public void success(Map<String, String> result) {
                if (result != null) {
                    // Status "1" shows the update section and hides the set row; any other value,
                    // including a missing key, shows the set row instead.
                    if (("1").equals(result.get("status"))) {  //1 已设置
                        setPWAction.setVisibility(View.GONE);
                        updatePWLayout.setVisibility(View.VISIBLE);
                    } else {
                        updatePWLayout.setVisibility(View.GONE);
                        setPWAction.setVisibility(View.VISIBLE);
                    }
                    ifSetPw = true;
                } else {
                    ifSetPw = false;
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The three handlers differ only in start_type: "set_pay_pw", "update_pay_pw" or
        // "reset_pay_pw".
        setPWAction.setOnClickListener(v -> {
            if (ifSetPw) {
                Router.getInstance().build("/sto/mine/wallet/paycenter/password/update")
                        .paramString("start_type", "set_pay_pw").route();
            }
        });
        updatePWAction.setOnClickListener(v -> {
            if (ifSetPw) {
                Router.getInstance().build("/sto/mine/wallet/paycenter/password/update")
                        .paramString("start_type", "update_pay_pw").route();
            }
        });
        resetPWAction.setOnClickListener(v -> {
            if (ifSetPw) {
                Router.getInstance().build("/sto/mine/wallet/paycenter/password/update")
                        .paramString("start_type", "reset_pay_pw").route();
            }
        });
    }

}
