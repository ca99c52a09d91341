// Stand-in for the host's ACCS push channel (a plain stand-in: no connection is made); keeps the
// settings it is started with and the listeners registered on it.
package com.milavan.bgx.accsmodule.api;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ACCSPushManager {
    private static final ACCSPushManager INSTANCE = new ACCSPushManager();

    private final List<Object> mListeners = new ArrayList<Object>();
    private Context mContext;

    public static ACCSPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, String channel, int env, String appKey, Application application) {
        mContext = context;
    }

    public synchronized void registerListener(Object listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
}
