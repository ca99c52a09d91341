// Stand-in for the host's courier SDK entry: holds the application it was started with.
package com.milavan.sdk;

import android.app.Application;
import android.content.Context;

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
}
