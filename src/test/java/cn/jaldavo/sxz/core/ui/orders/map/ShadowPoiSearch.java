package cn.jaldavo.sxz.core.ui.orders.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.sxz.core.start.StartPosition;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * Stands in, under Robolectric, for AMap's POI search, which asks AMap's cloud (not reachable from
 * the host). It searches the back-end stand-in's places ({@link StartPosition#places()}): around
 * the bound's centre within its range, or by keyword within the query's city, a page at a time,
 * and answers on the main thread.
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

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
        for (JsonObject row : StartPosition.places()) {
            PoiItem place = new PoiItem(str(row, "title"), new LatLonPoint(Double.parseDouble(str(row, "latitude")),
                    Double.parseDouble(str(row, "longitude"))), str(row, "title"), str(row, "snippet"));
            place.setProvinceName(str(row, "province"));
            place.setCityName(str(row, "city"));
            place.setAdName(str(row, "district"));
            if (bound != null && bound.getCenter() != null
                    && StartPosition.metres(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(), row) > bound.getRange()) {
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
}
