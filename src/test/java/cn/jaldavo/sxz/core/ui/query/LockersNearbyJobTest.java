package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.autonavi.amap.mapcore.interfaces.IMarker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;

/** Parcel lockers nearby (J56): the lockers of the stand-in's store within 3 km of the start's position, as a list and on the map. */
@RunWith(RobolectricTestRunner.class)
public class LockersNearbyJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void listsTheLockersNearTheCourier() {
        Activity home = ScreenSteps.startApp();
        // The app's location client has the start's position (the seed's Zhangjiang park).
        Activity lockers = AppHarness.open(home, "/sto/cabinet/query");
        awaitText(lockers, "上海市上海市浦东新区");
        awaitText(lockers, "张江大厦丰巢柜");
        awaitText(lockers, "碧波路小区快递柜");
        // The one in Hangzhou is out of range.
        assertEquals(2, ((RecyclerView) lockers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Map mode: the same lockers as markers.
        ((TitleLayout) lockers.findViewById(R.id.title)).getRightTextView().performClick();
        AppHarness.idle();
        awaitText(lockers, "列表模式");
        // The map can't draw here (no GL), so its markers are read from the map's overlay list.
        AMap map = ((MapView) lockers.findViewById(R.id.mapView)).getMap();
        List<String> titles = new ArrayList<>();
        // (The location dot is the map's location service's, which the map stand-in doesn't draw.)
        ScreenSteps.await(() -> markerTitles(map, titles).size() == 2);
        assertEquals(Arrays.asList("上海市:31.2040121.5900", "上海市:31.2100121.5950"), titles);
    }

    /** The titles ("" for none) of the map's markers (AMap 6.9.4: AMap.a is the map, its b the overlays, their f the list). */
    private static List<String> markerTitles(AMap map, List<String> titles) {
        titles.clear();
        try {
            Object overlays = field(field(map, "a"), "b");
            for (Object o : new ArrayList<>((List<?>) field(overlays, "f"))) {
                if (o instanceof IMarker) {
                    String title = ((IMarker) o).getTitle();
                    titles.add(title == null ? "" : title);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(titles);
        return titles;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
