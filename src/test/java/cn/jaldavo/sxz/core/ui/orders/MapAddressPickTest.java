package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Address pick (J32): the map centres on the courier's position (the start's, in the seed's
 * Zhangjiang park) and lists the back-end stand-in's places around it, or a keyword search lists
 * the places that match; the picked place fills the sender's region and address, which the
 * create-order screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAddressPickTest {

    @BeforeClass
    public static void startBackEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void pickedPlaceBecomesTheSenderAddress() throws Exception {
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
        // The park itself and 张江大厦; 世纪公园, 1.6 km away, is outside the 400 m searched around.
        assertEquals(2, places.getAdapter().getItemCount());
        // Nothing picked yet: the map keeps the screen open.
        map.findViewById(R.id.toolbar_right).performClick();
        assertTrue(!map.isFinishing());
        OrderScreensTest.row(places, "张江大厦").performClick();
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
