// Stand-in for the host's login startup task: with the login SDK (LoginUserService) up, starts the
// app's launcher service on the main thread, which then follows sign-in and sign-out.
package com.milavan.cs.init.task;

import android.os.Handler;
import android.os.Looper;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.launcher.ILauncherService;
import com.milavan.wireless.bridge.service.launcher.InitConfig;
import com.milavan.wireless.task.CNTask;

public class LoginSdkTask extends CNTask {
    public LoginSdkTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
        final InitConfig initConfig = new InitConfig();
        ServiceUtil.setInitConfig(initConfig);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ILauncherService launcher = ServiceUtil.launcherService();
                if (launcher != null) {
                    launcher.init(initConfig, null);
                }
            }
        });
    }
}
