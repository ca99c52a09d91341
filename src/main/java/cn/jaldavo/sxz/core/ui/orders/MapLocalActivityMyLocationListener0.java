/*
 * Map location-change listener that hands each new Location, together with the activity given at
 * construction, to MapLocalActivity._lambda$init$0.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.location.Location;

import com.amap.api.maps.AMap;

public final class MapLocalActivityMyLocationListener0 implements AMap.OnMyLocationChangeListener {
    private final MapLocalActivity activity;

    public MapLocalActivityMyLocationListener0(MapLocalActivity mapLocalActivity) {
        this.activity = mapLocalActivity;
    }

    /**
     * The Location is forwarded without a null check.
     */
    public final void onMyLocationChange(Location location) {
        MapLocalActivity._lambda$init$0(this.activity, location);
    }
}
