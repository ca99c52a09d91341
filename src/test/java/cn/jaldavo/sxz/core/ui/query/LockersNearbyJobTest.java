package cn.jaldavo.sxz.core.ui.query;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;

import com.amap.api.location.AMapLocation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Parcel lockers nearby (J56): the lockers of the stand-in's store within 3 km of the courier. */
@RunWith(RobolectricTestRunner.class)
public class LockersNearbyJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void listsTheLockersNearTheCourier() {
        Activity home = ScreenSteps.startApp();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location stand-in: a fix in Zhangjiang, as the location client reports one.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2050);
        fix.setLongitude(121.5910);
        fix.setProvince("上海市");
        fix.setCity("上海市");
        fix.setDistrict("浦东新区");
        LocationUtil.getInstance().onLocationChanged(fix);

        Activity lockers = AppHarness.open(home, "/sto/cabinet/query");
        awaitText(lockers, "张江大厦丰巢柜");
        awaitText(lockers, "碧波路小区快递柜");
        // The one in Hangzhou is out of range.
        assertEquals(2, ((RecyclerView) lockers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
