// Stand-in for the host's bridge: the app's entry, which the host starts (init) and opens (launch).
package com.milavan.wireless.bridge.service.launcher;

import android.content.Context;

public interface ILauncherService {
    void init(InitConfig initConfig, InitCallback callback);

    boolean isInited();

    void launch(LaunchConfig launchConfig);

    void onEnvChanged(int env);

    void goDebugTool(Context context);
}
