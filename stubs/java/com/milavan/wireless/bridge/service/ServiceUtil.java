// Stand-in for the host's bridge helper: hands the app the host's services, looked up in the
// service container by their interface (the app's asset service_config/service_config.json
// names the class for each), and the config the host started the app with.
package com.milavan.wireless.bridge.service;

import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.bridge.service.api.IApiMonitorService;
import com.milavan.wireless.bridge.service.audio.IAudioService;
import com.milavan.wireless.bridge.service.biz.config.IBizConfigService;
import com.milavan.wireless.bridge.service.launcher.ILauncherService;
import com.milavan.wireless.bridge.service.launcher.InitConfig;
import com.milavan.wireless.bridge.service.push.IPushService;
import com.milavan.wireless.bridge.service.statistic.IStatisticService;
import com.milavan.wireless.bridge.service.tool.IToolService;
import com.milavan.wireless.bridge.service.user.IUserService;

public class ServiceUtil {
    private static InitConfig sInitConfig;

    public static IUserService userService() {
        return ServiceContainer.getInstance().getService(IUserService.class);
    }

    public static ILauncherService launcherService() {
        return ServiceContainer.getInstance().getService(ILauncherService.class);
    }

    public static IPushService pushService() {
        return ServiceContainer.getInstance().getService(IPushService.class);
    }

    public static IStatisticService statisticService() {
        return ServiceContainer.getInstance().getService(IStatisticService.class);
    }

    public static IBizConfigService bizConfigService() {
        return ServiceContainer.getInstance().getService(IBizConfigService.class);
    }

    public static IApiMonitorService apiMonitorService() {
        return ServiceContainer.getInstance().getService(IApiMonitorService.class);
    }

    public static IToolService toolService() {
        return ServiceContainer.getInstance().getService(IToolService.class);
    }

    public static IAudioService audioService() {
        return ServiceContainer.getInstance().getService(IAudioService.class);
    }

    /** The config the host passed to the launcher service's init, or null before that. */
    public static InitConfig getInitConfig() {
        return sInitConfig;
    }

    public static void setInitConfig(InitConfig initConfig) {
        sInitConfig = initConfig;
    }
}
