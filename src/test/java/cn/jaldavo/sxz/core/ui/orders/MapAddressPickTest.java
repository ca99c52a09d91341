package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.orders.map.ShadowAMap;
import cn.jaldavo.sxz.core.ui.orders.map.ShadowPoiSearch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Address pick (J32): the map centres on the courier's position and lists the places around it, or
 * a keyword search lists the places that match; the picked place fills the sender's region and
 * address, which the create-order screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMap.class, ShadowPoiSearch.class})
public class MapAddressPickTest {

    @BeforeClass
    public static void startBackEnd() {
        AppHarness.backEnd();
    }

    @Before
    public void noPlaces() {
        // Both tests run in one sandbox, which keeps the shadow's places.
        ShadowPoiSearch.reset();
    }

    @Test
    public void pickedPlaceBecomesTheSenderAddress() throws Exception {
        ShadowAMap.setPosition(31.2050, 121.5910);
        ShadowPoiSearch.addPlace("张江大厦", 31.2060, 121.5900, "上海市", "上海市", "浦东新区", "张江路500号");
        // About 1.5 km away: outside the 400 m the map searches around its centre.
        ShadowPoiSearch.addPlace("世纪公园", 31.2180, 121.5990, "上海市", "上海市", "浦东新区", "锦绣路1001号");

        Activity create = AppHarness.open(AppHarness.startApp(), "/sto/order/create");
        AppHarness.settle();
        Activity sender = OrderJobsTest.tap(create, R.id.ll_from);
        ((EditText) sender.findViewById(R.id.et_name)).setText("孙一");
        ((EditText) sender.findViewById(R.id.et_phone)).setText("13911112222");
        sender.findViewById(R.id.addressLocation_ll).performClick();
        AppHarness.idle();
        Intent pick = shadowOf(sender).getNextStartedActivity();
        Activity map = AppHarness.start(pick);
        AppHarness.settle();

        RecyclerView places = map.findViewById(R.id.recyclerView);
        assertEquals(1, places.getAdapter().getItemCount());
        // Nothing picked yet: the map keeps the screen open.
        map.findViewById(R.id.toolbar_right).performClick();
        assertTrue(!map.isFinishing());
        places.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 480, 800);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        map.findViewById(R.id.toolbar_right).performClick();
        assertTrue(map.isFinishing());

        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("上海市 上海市 浦东新区",
                ((TextView) sender.findViewById(R.id.tv_select_province_city_district)).getText().toString());
        assertEquals("张江路500号", ((EditText) sender.findViewById(R.id.et_address)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sender.findViewById(R.id.btn_save).performClick();
        AppHarness.settle();
        List<String> texts = AppHarness.visibleTexts(create);
        assertTrue(texts.toString(), texts.toString().contains("张江路500号"));
    }

    /** The keyword search: a too short address is refused; a found place fills the region. */
    @Test
    public void keywordSearchFillsTheSenderAddress() throws Exception {
        ShadowPoiSearch.addPlace("张江大厦", 31.2060, 121.5900, "上海市", "上海市", "浦东新区", "张江路500号");
        Activity create = AppHarness.open(AppHarness.startApp(), "/sto/order/create");
        AppHarness.settle();
        Activity sender = OrderJobsTest.tap(create, R.id.ll_from);
        sender.findViewById(R.id.et_address).performClick();
        AppHarness.idle();
        Intent pick = shadowOf(sender).getNextStartedActivity();
        Activity search = AppHarness.start(pick);
        EditText keyword = search.findViewById(R.id.inputKeyWordAction);
        keyword.setText("张江");
        AppHarness.settle();
        search.findViewById(R.id.title_tv_right).performClick();
        assertEquals("详细地址不能少于4个字", ShadowToast.getTextOfLatestToast());

        OrderScreensTest.row(search.findViewById(R.id.recyclerView), "张江大厦").performClick();
        assertEquals("张江路500号", keyword.getText().toString());
        search.findViewById(R.id.title_tv_right).performClick();
        assertTrue(search.isFinishing());
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("上海市 上海市 浦东新区",
                ((TextView) sender.findViewById(R.id.tv_select_province_city_district)).getText().toString());
        assertEquals("张江路500号", ((EditText) sender.findViewById(R.id.et_address)).getText().toString());
    }
}
