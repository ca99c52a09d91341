// Stand-in for the host's startup task that sets up the Orange remote config. There is no config
// server here: the task writes the settings the app reads from the config's "cfg_filename"
// preferences, the report hub's web pages (transferUrl, deliveryUrl, siteFinUrl), which the back
// end named by the setting HttpManager.BASE_URL_PROPERTY serves; with no such setting it writes
// nothing.
package com.milavan.sdk.init;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jaldavo.android.http.HttpManager;

import com.milavan.sdk.CourierSDK;
import com.milavan.wireless.task.CNTask;

public class OrangeTask extends CNTask {
    public OrangeTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
        String host = HttpManager.host(null);
        if (host == null) {
            return;
        }
        String pages = host.endsWith("/") ? host + "h5/report/" : host + "/h5/report/";
        SharedPreferences.Editor cfg = CourierSDK.instance().getApplicationContext()
                .getSharedPreferences("cfg_filename", Context.MODE_PRIVATE).edit();
        cfg.putString("transferUrl", pages + "transfer");
        cfg.putString("deliveryUrl", pages + "delivery");
        cfg.putString("siteFinUrl", pages + "site");
        cfg.apply();
    }
}
