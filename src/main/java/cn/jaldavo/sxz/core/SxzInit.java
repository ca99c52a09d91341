package cn.jaldavo.sxz.core;

import android.app.Application;

import cn.jaldavo.sxz.core.service.BizStoService;
import cn.jaldavo.sxz.core.service.CnPushService;
import cn.jaldavo.sxz.core.service.LauncherService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.bridge.service.biz.IBizStoService;
import com.milavan.wireless.bridge.service.launcher.ILauncherService;
import com.milavan.wireless.bridge.service.push.IPushService;

/**
 * Entry point the host's Application calls: registers the core's bridge services with the host,
 * starts the router and binds the core to the Application.
 */
public class SxzInit {

    public static void init(Application app) {
        ServiceContainer container = ServiceContainer.getInstance();
        container.registerService(ILauncherService.class, LauncherService.class);
        container.registerService(IBizStoService.class, BizStoService.class);
        container.registerService(IPushService.class, CnPushService.class);

        ARouter.init(app);
        SxzCoreSDK.getInstance().attachApplication(app);
    }
}
