package cn.jaldavo.sxz.core;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.bridge.service.biz.IBizStoService;
import com.milavan.wireless.bridge.service.launcher.ILauncherService;
import com.milavan.wireless.bridge.service.push.IPushService;

/**
 * Entry point the host's Application calls: registers the core's bridge services with the host
 * (by class name, as the host's service list does), starts the router and binds the core to the
 * Application.
 */
public class SxzInit {

    public static void init(Application app) {
        ServiceContainer container = ServiceContainer.getInstance();
        container.registerService(ILauncherService.class, "cn.jaldavo.sxz.core.service.LauncherService");
        container.registerService(IBizStoService.class, "cn.jaldavo.sxz.core.service.BizStoService");
        container.registerService(IPushService.class, "cn.jaldavo.sxz.core.service.CnPushService");

        ARouter.init(app);
        SxzCoreSDK.getInstance().attachApplication(app);
    }
}
