package cn.jaldavo.sxz.core.ui.orders.map;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in, under Robolectric only, for the "my location" part of AMap's map: on a device the
 * map's own location service asks AMap's cloud for the fix, which can't be reached from the host.
 * Here the fix is the position a test sets; the rest of the map runs the served code.
 */
@Implements(AMap.class)
public class ShadowAMap {

    private static Location position;

    private boolean enabled;
    private AMap.OnMyLocationChangeListener listener;
    private MyLocationStyle style;

    /** The position the map's location service reports from now on. */
    public static void setPosition(double latitude, double longitude) {
        position = new Location("gps");
        position.setLatitude(latitude);
        position.setLongitude(longitude);
    }

    @Resetter
    public static void reset() {
        position = null;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        this.enabled = enabled;
        report();
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return enabled;
    }

    @Implementation
    protected Location getMyLocation() {
        return enabled && position != null ? new Location(position) : null;
    }

    /** The style belongs to the location overlay, which the location service draws. */
    @Implementation
    protected void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    @Implementation
    protected MyLocationStyle getMyLocationStyle() {
        return style;
    }

    @Implementation
    protected void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        this.listener = listener;
        report();
    }

    /** Reports the fix on the main thread, as the location service does once it has one. */
    private void report() {
        if (enabled && listener != null && position != null) {
            AMap.OnMyLocationChangeListener to = listener;
            Location fix = new Location(position);
            new Handler(Looper.getMainLooper()).post(() -> to.onMyLocationChange(fix));
        }
    }
}
