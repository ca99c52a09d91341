/*
 * Shows the logged-in user's account security page. The user code and real-name status are
 * refilled from LoginUserManager on every resume, and three rows route elsewhere. The
 * certification click reads the user cached in onResume, so it reflects the status as of the last
 * resume. setListener uses the row views without null checks, so initView must have bound them
 * first.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

@Route(path = "/sto/setting/account_security")
public class AccountSafeActivity extends SxzCoreThemeActivity {

    private TextView tvPersonNum;
    private HCommonLinearLayout certificationAction;
    private HCommonLinearLayout updatePhoneAction;
    private HCommonLinearLayout updatePWAction;

    /**
     * Snapshot taken in onResume. It stays null until then, or while no user is logged in, and the
     * certification row then ignores clicks.
     */
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        tvPersonNum = (TextView) findViewById(R.id.tv_personNum);
        certificationAction = (HCommonLinearLayout) findViewById(R.id.certificationAction);
        updatePhoneAction = (HCommonLinearLayout) findViewById(R.id.updatePhoneAction);
        updatePWAction = (HCommonLinearLayout) findViewById(R.id.updatePWAction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so changes made on the screens opened from here show when the
        // user comes back.
        user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        } else {
            if (tvPersonNum != null) {
                tvPersonNum.setText(user.getCode());
            }

            if (certificationAction != null) {
                // Only the exact string "1" counts as verified; null or any other value shows the
                // unverified label. Calling equals on the literal means a null status does not
                // throw.
                if ("1".equals(user.getRealNameStatus())) {
                    certificationAction.setContentText("已实名");
                } else {
                    certificationAction.setContentText("未实名");
                }
            }
        }
    }

    private void showChangePhoneTip() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        // Phone numbers cannot be changed here: the dialog tells the user to ask the outlet
        // administrator, and its single action only dismisses it.
        builder.setTitle("提醒")
                .setMessage("手机号修改功能已停用，请联系网点管理员进行修改")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                }).create()
                .show();
    }

    @Override
    public void setListener() {
        certificationAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }

                // Same "1" test as onResume. Unverified users go to the authentication flow, and
                // verified ones go to the success page.
                if (!"1".equals(user.getRealNameStatus())) {
                    Router.getInstance().build("/sto/setting/account_security/real_name_auth").route();
                } else {
                    Router.getInstance().build("/user/RealNameSuc").route();
                }
            }
        });

        updatePhoneAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePhoneTip();
            }
        });

        updatePWAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/sto/setting/account_security/update_password").route();
            }
        });
    }
}
