package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.sxz.core.start.StartPosition;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * Stands in, under Robolectric, for AMap's location client, which asks the device's sensors and
 * AMap's cloud for a fix: started, it reports the start's position ({@link StartPosition}), with
 * the region and street of the back-end stand-in's nearest place as its address.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
    }

    /** Reports the fix on the main thread, as the client does once it has one. */
    @Implementation
    protected void startLocation() {
        double[] at = StartPosition.latLng();
        JsonObject place = StartPosition.nearest(at[0], at[1]);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setProvince(str(place, "province"));
        fix.setCity(str(place, "city"));
        fix.setDistrict(str(place, "district"));
        fix.setAddress(str(place, "province") + (str(place, "city").equals(str(place, "province")) ? "" : str(place, "city"))
                + str(place, "district") + str(place, "snippet"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }
}
