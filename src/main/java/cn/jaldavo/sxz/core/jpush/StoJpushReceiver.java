/*
 * Turns each JPush broadcast into a system notification. onReceive hands the intent extras to the
 * private sendNotification, which reads the JPush message, title and extra JSON and picks a random
 * id. The second sendNotification parses the extra into a map, plays a sound for new orders when
 * order voice is on, and builds a notification. Tapping it opens PushTransferActivity with the
 * message type, the url value, the id and the whole parsed map. Nothing is shown when the extra
 * does not parse to a map.
 */
package cn.jaldavo.sxz.core.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;

import com.milavan.wireless.bridge.service.push.PushTransferActivity;
import com.milavan.wireless.bridge.util.LogUtil;

import java.util.HashMap;

public class StoJpushReceiver extends BroadcastReceiver {
    private static final String TAG = "StoJpushReceiver";
    public static final String MSGTYPE_ORDER_CANCEL = "MSGTYPE_ORDER_CANCEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        sendNotification(context, intent.getExtras());
    }

    /**
     * 通知展现
     */
    private static void sendNotification(Context context, Bundle msgInfo) {
        // Math.random() lies in [0, 1), so the cast gives 0 to 9999, and the id passed on is 1 to
        // 10000. For example, 0.12345 gives 1234 and then notifyId 1235. If two pushes draw the
        // same number, the later one replaces the earlier notification.
        int id = (int) (Math.random() * 10000);
        String content = msgInfo.getString("cn.jpush.android.MESSAGE");
        String title = msgInfo.getString("cn.jpush.android.TITLE");
        String extra = msgInfo.getString("cn.jpush.android.EXTRA");
        sendNotification(context, id + 1, title, content, extra);
    }

    private static void sendNotification(Context context, int notifyId, String title, String content, String extra) {

        // When parsing gives null, the method returns before building anything, so no notification
        // and no sound follow.
        HashMap<String, Object> map = GsonUtils.fromJson(extra, HashMap.class);
        if (null == map) return;


        // DEFAULT_ALL sets every default bit. A null content is shown as
        // empty text.
        NotificationCompat.Builder pushBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_notify)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(null == content ? "" : content);

        // Both values are read from the extra map by key. A missing key yields null, which
        // TextUtils.equals treats as not equal to MSGTYPE_NEW_ORDERS.
        String msgType = (String) map.get("msgType");
        String infoId = (String) map.get("url");

        // The sound plays only when the order-voice setting is on and the type is exactly
        // MSGTYPE_NEW_ORDERS. Other types still get the notification below.
        if (CommonUtils.getIsOrderVoice(context)) {
            if (TextUtils.equals("MSGTYPE_NEW_ORDERS", msgType)) {//如果有新订单的话这语音提醒
                PlaySoundPool.getInstance(context).playCirculation(3, 1);
            }
        }

        Intent intent = new Intent(context, PushTransferActivity.class);
        intent.putExtra("notification_info_key", infoId);
        intent.putExtra("notification_msg_type", msgType);
        intent.putExtra("notification_msg_notifyid", notifyId);
        // HashMap is Serializable, so the whole parsed extra map rides along as a Serializable
        // extra for PushTransferActivity.
        intent.putExtra("notification_msg_extra", map);
        // Each notification uses its notifyId as the request code, so FLAG_CANCEL_CURRENT only
        // cancels an earlier PendingIntent with the same id. Differing extras alone do not make them distinct.
        pushBuilder.setContentIntent(PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = pushBuilder.build();
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notifyId is used both as the PendingIntent request code and as the notification id,
        // which ties each notification to its own tap intent.
        notificationManager.notify(notifyId, notification);

        LogUtil.log("sto_push", null, "sendNotificationSucess");
    }


}
