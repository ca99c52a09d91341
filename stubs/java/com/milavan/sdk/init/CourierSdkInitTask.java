// Stand-in for the host's root startup task: starts the courier SDK with the application.
package com.milavan.sdk.init;

import com.milavan.base.service.BgxConfigService;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.task.CNTask;

public class CourierSdkInitTask extends CNTask {
    public CourierSdkInitTask(String name, boolean isDelay) {
        super(name, isDelay);
    }

    @Override
    public void doTask() {
        BgxConfigService config = ServiceContainer.getInstance().getService("ConfigService");
        if (config != null) {
            CourierSDK.instance().init(config.application);
        }
    }
}
