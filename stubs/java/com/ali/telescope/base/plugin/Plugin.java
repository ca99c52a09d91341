// Stand-in for the Telescope monitoring SDK: base of a monitoring plugin.
package com.ali.telescope.base.plugin;

import android.app.Application;

import org.json.JSONObject;

import com.ali.telescope.base.event.Event;

public abstract class Plugin {
    public String pluginID;
    public int boundType;

    public void onCreate(Application application, ITelescopeContext telescopeContext, JSONObject config) {
    }

    public void onEvent(int eventType, Event event) {
    }

    public void onPause(int pluginRate, int errorCode) {
    }

    public void onResume(int pluginRate, int errorCode) {
    }

    public void onDestroy() {
    }

    public boolean isPaused() {
        return false;
    }
}
