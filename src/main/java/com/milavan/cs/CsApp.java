/*
 * Android application entry that sets up shared services and startup work for each process.
 * onCreate registers and initializes the config service in every process first; only the main
 * process then runs the SxzInit setup, the blocking startup task graph and the VM policy change,
 * while any other process runs just the Accs task.
 */
package com.milavan.cs;

import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import cn.jaldavo.sxz.core.SxzInit;

import com.milavan.base.service.BgxConfigService;
import com.milavan.base.util.ProcessUtils;
import com.milavan.cs.init.TaskGenerator;
import com.milavan.sdk.init.AccsTask;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.sdk.service.container.common.LaunchType;
import com.milavan.wireless.task.BootManager;

public class CsApp extends MultiDexApplication {

    private static final String TAG = "CsApp";

    private void initSTO() {
        // 初始化 shentong sdk
        SxzInit.init(this);
    }

    private void initService() {
        ServiceContainer.attachApplicationContext(this);
        // Registration must come before the lookup on the next line, which asks for the same
        // "ConfigService" key; the lookup can still return null, hence the check.
        ServiceContainer.getInstance().registerService("ConfigService", BgxConfigService.class, LaunchType.Single);
        BgxConfigService bgxConfigService = ServiceContainer.getInstance().getService("ConfigService");
        if (bgxConfigService != null) {
            bgxConfigService.init(this);
        }
    }

    private void initTask() {
        TaskGenerator taskGenerator = new TaskGenerator();
        // Blocks onCreate on the startup graph, with 20000 as the wait limit; COURIERSDK is the
        // name of that graph's root task.
        BootManager.getInstance().startAndWait(getApplicationContext(),
                taskGenerator.getStartUpTask(), TaskGenerator.COURIERSDK, 20000);
    }

    private void solvePermission() {
        // A fresh builder is built and installed at once, so the installed policy enables no VM
        // checks and replaces whatever VM policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initService();//注册服务 BgxConfigService
        if (ProcessUtils.isMainProcess(this)) {
            initSTO();
            initTask();
            solvePermission();
        } else {
            // Processes other than the main one skip the startup graph entirely and run only this
            // task by calling doTask here.
            AccsTask accsTask = new AccsTask("AccsTask", false);
            accsTask.doTask();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
