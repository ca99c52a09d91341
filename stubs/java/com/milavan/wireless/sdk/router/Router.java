// Stand-in for the host's router: opens the activity that ARouter's route table (generated from
// the app's @Route paths; see RouterTask) holds for a path, with the extras given.
package com.milavan.wireless.sdk.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.sdk.router.builder.IBuilder;
import com.milavan.wireless.sdk.router.ticket.Code;
import com.milavan.wireless.sdk.router.ticket.RouteCallback;

import java.util.ArrayList;

public class Router {
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public IBuilder build(String path) {
        return new Builder(ARouter.getInstance().build(path));
    }

    /** A route given as a URL: its path picks the target, its query parameters become extras. */
    public IBuilder buildUrl(String url) {
        Uri uri = Uri.parse(url);
        Builder builder = new Builder(ARouter.getInstance().build(uri));
        for (String name : uri.getQueryParameterNames()) {
            builder.paramString(name, uri.getQueryParameter(name));
        }
        return builder;
    }

    private static class Builder implements IBuilder {
        private final Postcard mPostcard;

        Builder(Postcard postcard) {
            mPostcard = postcard;
        }

        @Override
        public IBuilder paramString(String key, String value) {
            mPostcard.withString(key, value);
            return this;
        }

        @Override
        public IBuilder paramInt(String key, int value) {
            mPostcard.withInt(key, value);
            return this;
        }

        @Override
        public IBuilder paramBoolean(String key, boolean value) {
            mPostcard.withBoolean(key, value);
            return this;
        }

        @Override
        public IBuilder paramDouble(String key, double value) {
            mPostcard.withDouble(key, value);
            return this;
        }

        @Override
        public IBuilder paramParcelable(String key, Parcelable value) {
            mPostcard.withParcelable(key, value);
            return this;
        }

        @Override
        public IBuilder paramParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            mPostcard.withParcelableArrayList(key, value);
            return this;
        }

        @Override
        public IBuilder paramStringArrayList(String key, ArrayList<String> value) {
            mPostcard.withStringArrayList(key, value);
            return this;
        }

        @Override
        public void route() {
            mPostcard.navigation();
        }

        @Override
        public void route(Context context, int requestCode, final RouteCallback callback) {
            NavigationCallback navigationCallback = callback == null ? null : new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    callback.onTicket(Code.ON_FOUND);
                }

                @Override
                public void onLost(Postcard postcard) {
                    callback.onTicket(Code.ON_DEGRADE);
                }

                @Override
                public void onArrival(Postcard postcard) {
                    callback.onTicket(Code.ON_ARRIVAL);
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    callback.onTicket(Code.ON_INTERRUPT);
                }
            };
            if (context instanceof Activity) {
                mPostcard.navigation((Activity) context, requestCode, navigationCallback);
            } else {
                mPostcard.navigation(context, navigationCallback);
            }
        }

        @Override
        public void route(Fragment fragment, int requestCode, RouteCallback callback) {
            LogisticsCenter.completion(mPostcard);
            Intent intent = new Intent(fragment.getActivity(), mPostcard.getDestination());
            intent.putExtras(mPostcard.getExtras());
            fragment.startActivityForResult(intent, requestCode);
            if (callback != null) {
                callback.onTicket(Code.ON_ARRIVAL);
            }
        }
    }
}
