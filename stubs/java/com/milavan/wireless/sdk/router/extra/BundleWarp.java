// Stand-in for the host's router: reads the extras a route put in the target's intent.
package com.milavan.wireless.sdk.router.extra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class BundleWarp {
    private final Bundle mBundle;

    public BundleWarp(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        mBundle = extras == null ? new Bundle() : extras;
    }

    public String getString(String key) {
        return mBundle.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return mBundle.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mBundle.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mBundle.getBoolean(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key) {
        return mBundle.getParcelable(key);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        return mBundle.getParcelableArrayList(key);
    }
}
