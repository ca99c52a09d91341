/*
 * Settings screen with switches for system push messages and new-order voice alerts. init loads
 * the logged-in user and sets each switch from the saved state. One shared listener, attached in
 * setListener, writes changes back: the push switch stops or resumes JPush and stores the flag on
 * the user, and the voice switch stores its value through CommonUtils.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.suke.widget.SwitchButton;

@Route(path = "/sto/setting/push")
public class PushSettingActivity extends SxzCoreThemeActivity {
    SwitchButton systemMsgAction, adMsgAction, newOrderAction;
    /**
     * Kept so that each toggle changes and re-stores the same user object.
     */
    User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_sett;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        initView();

        // The initial states come from the user's saved flag and the stored voice setting, not
        // from JPush itself.
        systemMsgAction.setChecked(user.isOpenPush());
        newOrderAction.setChecked(CommonUtils.getIsOrderVoice(this));
    }

    private void initView() {
        systemMsgAction = findViewById(R.id.systemMsgAction);
        adMsgAction = findViewById(R.id.adMsgAction);
        newOrderAction = findViewById(R.id.newOrderAction);

    }

    /**
     * One listener serves both switches and branches on the view id. Any other id does nothing.
     */
    public SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            int id = view.getId();
            if (id == R.id.systemMsgAction) {//系统消息
                if (isChecked) {
                    JPushInterface.resumePush(SxzCoreSDK.getInstance().getApplication());
                    user.setOpenPush(true);
                } else {
                    JPushInterface.stopPush(SxzCoreSDK.getInstance().getApplication());
                    user.setOpenPush(false);
                }
                // Stores the updated user back in LoginUserManager, so the next init reads the new
                // push flag.
                LoginUserManager.getInstance().setUser(user);
            } else if (id == R.id.newOrderAction) {//有新订单主动语音提醒
                if (isChecked) {
                    CommonUtils.setIsOrderVoice(PushSettingActivity.this, true);
                } else {
                    CommonUtils.setIsOrderVoice(PushSettingActivity.this, false);
                }
            }
        }
    };

    @Override
    public void setListener() {
        systemMsgAction.setOnCheckedChangeListener(onCheckedChangeListener);
        newOrderAction.setOnCheckedChangeListener(onCheckedChangeListener);
        adMsgAction.setOnClickListener((View view) -> {
        });
    }
}
