/*
 * Handles a logout broadcast. It clears the current-user flag in the user database and reloads the
 * manager, then deletes the push alias, stops push and calls manualLogin with null on the user
 * service when one exists.
 */
package cn.jaldavo.sxz.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.utils.PushServiceUtil;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.user.IUserService;
import com.milavan.wireless.bridge.util.LogUtil;

/**
 * @description: 退出登录时取消当前用户并停止推送
 */
public class QuitLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LoginUserManager loginUserManager = LoginUserManager.getInstance();
        User currentUser = loginUserManager.getUserDbEngine().getLoginUser();

        // With no logged-in user the database step is skipped, but toExit still runs, so push is
        // stopped either way.
        if (currentUser != null) {
            currentUser.setIsCurrent(0);
            loginUserManager.getUserDbEngine().update(currentUser);
            loginUserManager.refreshFromDB();
        }

        toExit();
    }

    private void toExit() {
        LogUtil.log("sto_push", null, "toExit");
        //删除别名
        PushServiceUtil.delAlias();
        //停止推送
        PushServiceUtil.stopPush();

        IUserService userService = ServiceUtil.userService();
        // The service lookup may return null, in which case the login call is skipped.
        if (userService != null) {
            userService.manualLogin(null);
        }

    }
}
