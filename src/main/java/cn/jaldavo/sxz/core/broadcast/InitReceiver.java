/*
 * Broadcast receiver that, whatever intent arrives, passes the application object to the SDK
 * singleton's attachApplication so the SDK can start.
 */
package cn.jaldavo.sxz.core.broadcast;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jaldavo.sxz.core.SxzCoreSDK;

/**
 * @description: 接收能力启动application
 */
public class InitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SxzCoreSDK.getInstance().attachApplication((Application) context.getApplicationContext());
    }
}
