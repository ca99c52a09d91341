/*
 * Startup task that initializes the ACCS push manager with the context, channel, environment, app
 * key and application held by the "ConfigService" in ServiceContainer, then registers three push
 * listeners with it in the main process.
 */
package com.milavan.sdk.init;

import android.util.Log;

import com.milavan.base.service.BgxConfigService;
import com.milavan.base.util.ProcessUtils;
import com.milavan.bgx.accsmodule.api.ACCSPushManager;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.sdk.user.push.ACCSListener;
import com.milavan.sdk.user.push.AccsVoiceListener;
import com.milavan.sdk.user.push.OctopusListener;
import com.milavan.wireless.task.CNTask;

public class AccsTask extends CNTask {
    public AccsTask(String name, boolean syncExecute) {
        super(name, syncExecute);
    }

    @Override
    public void doTask() {
        Log.i("DJDJDJ", "register listeners");
        BgxConfigService configService = ServiceContainer.getInstance().getService("ConfigService");
        // Without a registered config service the task ends silently: the push manager is not
        // initialized and no listener is registered.
        if (configService == null) {
            return;
        }
        ACCSPushManager.getInstance().initialize(configService.context, configService.channel, configService.evn, configService.appKey, configService.application);
        // Initialization runs in every process that executes this task, but listeners are added
        // only in the main process.
        if(ProcessUtils.isMainProcess(configService.context)) {
            ACCSPushManager.getInstance().registerListener(new ACCSListener(configService.context));
            ACCSPushManager.getInstance().registerListener(new AccsVoiceListener(configService.context));
            ACCSPushManager.getInstance().registerListener(new OctopusListener(configService.context));
        }
    }
}
