package cn.jaldavo.sxz.core.ui.orders.map;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.sxz.core.start.StartPosition;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, under Robolectric only, for the "my location" part of AMap's map: on a device the
 * map's own location service asks AMap's cloud for the fix, which can't be reached from the host.
 * Here the fix is the start's position ({@link StartPosition}); the rest of the map runs the
 * served code.
 */
@Implements(AMap.class)
public class ShadowAMap {

    private boolean enabled;
    private AMap.OnMyLocationChangeListener listener;
    private MyLocationStyle style;

    private static Location position() {
        double[] at = StartPosition.latLng();
        Location position = new Location("gps");
        position.setLatitude(at[0]);
        position.setLongitude(at[1]);
        return position;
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
        return enabled ? position() : null;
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
        if (enabled && listener != null) {
            AMap.OnMyLocationChangeListener to = listener;
            Location fix = position();
            new Handler(Looper.getMainLooper()).post(() -> to.onMyLocationChange(fix));
        }
    }
}
