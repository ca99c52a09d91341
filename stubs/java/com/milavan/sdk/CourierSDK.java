// Stand-in for the host's courier SDK entry: holds the application it was started with and
// hands out the account service.
package com.milavan.sdk;

import android.app.Application;
import android.content.Context;

import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.common.service.account.IAccountService;

public class CourierSDK {
    private static final CourierSDK INSTANCE = new CourierSDK();

    private Application mApplication;

    public static CourierSDK instance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public IAccountService accountService() {
        return ServiceContainer.getInstance().getService(IAccountService.class);
    }
}
