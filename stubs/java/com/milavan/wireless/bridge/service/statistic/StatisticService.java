// Stand-in for the host's statistics service (a plain stand-in: nothing is uploaded); keeps the
// page visits in order, as "appear:" or "disappear:" and the activity's class name.
package com.milavan.wireless.bridge.service.statistic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class StatisticService implements IStatisticService {
    private final List<String> mVisits = new ArrayList<String>();

    @Override
    public synchronized void pageAppear(Activity activity) {
        mVisits.add("appear:" + activity.getClass().getName());
    }

    @Override
    public synchronized void pageDisAppear(Activity activity) {
        mVisits.add("disappear:" + activity.getClass().getName());
    }

    public synchronized List<String> getVisits() {
        return new ArrayList<String>(mVisits);
    }
}
