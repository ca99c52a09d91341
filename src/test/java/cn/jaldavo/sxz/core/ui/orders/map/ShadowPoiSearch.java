package cn.jaldavo.sxz.core.ui.orders.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in, under Robolectric only, for AMap's POI search, which asks AMap's cloud (not reachable
 * from the host). It searches the places a test hands in: around the bound's centre within its
 * range, or by keyword within the query's city, a page at a time, and answers on the main thread.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    private static final List<PoiItem> PLACES = new ArrayList<>();

    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

    /** A place the search can find. */
    public static PoiItem addPlace(String title, double latitude, double longitude,
                                   String province, String city, String area, String snippet) {
        PoiItem item = new PoiItem("P" + (PLACES.size() + 1), new LatLonPoint(latitude, longitude), title, snippet);
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(area);
        PLACES.add(item);
        return item;
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.getQueryString();
        String city = query.getCity();
        for (PoiItem place : PLACES) {
            if (bound != null && bound.getCenter() != null
                    && metres(bound.getCenter(), place.getLatLonPoint()) > bound.getRange()) {
                continue;
            }
            if (!TextUtils.isEmpty(keyword) && !place.getTitle().contains(keyword)
                    && !place.getSnippet().contains(keyword)) {
                continue;
            }
            if (!TextUtils.isEmpty(city) && !city.equals(place.getCityName())) {
                continue;
            }
            found.add(place);
        }
        int size = query.getPageSize() > 0 ? query.getPageSize() : 20;
        int page = Math.max(query.getPageNum(), 1);
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            items.add(found.get(i));
        }
        int pages = (found.size() + size - 1) / size;
        PoiResult result = PoiResult.createPagedResult(query, bound, null, null, size, pages, items);
        PoiSearch.OnPoiSearchListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onPoiSearched(result, 1000));
        }
    }

    /** Distance on the earth's surface in metres. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }
}
