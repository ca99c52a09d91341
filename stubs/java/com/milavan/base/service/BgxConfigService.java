// Stand-in for the host's config service (registered as "ConfigService"): fills the app facts
// from the application it is given.
package com.milavan.base.service;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.milavan.bgx.bgxcommon.AbsConfig;

public class BgxConfigService extends AbsConfig {
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.application = (Application) this.context;
        this.appKey = context.getPackageName();
        this.channel = "default";
        this.evn = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.appVersion = info.versionName;
        } catch (Exception e) {
            this.appVersion = "";
        }
    }
}
