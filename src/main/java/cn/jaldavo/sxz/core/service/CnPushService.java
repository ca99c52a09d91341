/*
 * Push service whose init, resume, stop and alias methods do nothing. The only active behaviour is
 * handleMsg. It clears the tapped notification by the id carried in the intent, reads a route URL
 * from the intent extras, and opens that route through the Router one second later, ignoring any
 * routing error.
 */
package cn.jaldavo.sxz.core.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.milavan.wireless.bridge.service.push.IPushService;
import com.milavan.wireless.bridge.util.LogUtil;
import com.milavan.wireless.sdk.router.Router;

public class CnPushService implements IPushService {

    public static final String STOPUSH = "sto_push";

    @Override
    public void init() {

    }

    @Override
    public void resumePush() {

    }

    @Override
    public void stopPush() {

    }

    @Override
    public void setAlias() {

    }

    @Override
    public void delAlias() {

    }

    public void handleMsg(final Activity activity, Intent intent) {
        LogUtil.log(STOPUSH, null, "handleMsg");

        // A missing id gives -1, which is still passed to cancel.
        int notifyID = intent.getIntExtra("notification_msg_notifyid", -1);
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyID);
        String extra = intent.getStringExtra("notification_info_key");
        String type = intent.getStringExtra("notification_msg_type");

        // The notification is already cancelled by this point, so an empty route only skips
        // navigation.
        if (TextUtils.isEmpty(extra)) {

            return;
        }

        final String finalExtra = extra;
        // The no-argument Handler binds to the calling thread's Looper, so handleMsg must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is routed as given. Any exception thrown while building or following
                    // it is swallowed, so a bad route leaves the user on the current screen.
                    Router.getInstance().buildUrl(finalExtra).route();
                } catch (Exception e) {
                    //路由失败时忽略
                }
            }
        }, 1 * 1000);


    }
}
