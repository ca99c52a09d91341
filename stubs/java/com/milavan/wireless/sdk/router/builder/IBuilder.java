// Stand-in for the host's router: a route being built, with the extras the target reads.
package com.milavan.wireless.sdk.router.builder;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.milavan.wireless.sdk.router.ticket.RouteCallback;

import java.util.ArrayList;

public interface IBuilder {
    IBuilder paramString(String key, String value);

    IBuilder paramInt(String key, int value);

    IBuilder paramBoolean(String key, boolean value);

    IBuilder paramDouble(String key, double value);

    IBuilder paramParcelable(String key, Parcelable value);

    IBuilder paramParcelableArrayList(String key, ArrayList<? extends Parcelable> value);

    IBuilder paramStringArrayList(String key, ArrayList<String> value);

    /** Opens the target from the application, as a new task. */
    void route();

    /**
     * Opens the target from the context; from an activity, with requestCode (when 0 or more) the
     * target's result comes back to that activity's onActivityResult.
     */
    void route(Context context, int requestCode, RouteCallback callback);

    /** Opens the target for a result that comes back to the fragment's onActivityResult. */
    void route(Fragment fragment, int requestCode, RouteCallback callback);
}
