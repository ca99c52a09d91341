// Stand-in for the host's common config base: the app facts other host pieces read.
package com.milavan.bgx.bgxcommon;

import android.app.Application;
import android.content.Context;

public abstract class AbsConfig {
    public Context context;
    public Application application;
    public String appVersion;
    public String appKey;
    public String channel;
    public int evn;
}
