// Stand-in for the host's bridge: page-visit statistics.
package com.milavan.wireless.bridge.service.statistic;

import android.app.Activity;

public interface IStatisticService {
    void pageAppear(Activity activity);

    void pageDisAppear(Activity activity);
}
