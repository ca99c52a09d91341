package cn.jaldavo.sxz.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.cache.HomeFunctionCache;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.user.WebShowHtmlActivity;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home shell: the dashboard with its counts from the stand-in, the grid's routes, the grid's
 * customisation kept across a recreation, and a banner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static int taps;

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    /** The cache is a singleton that outlives the test's application: the next test gets the defaults. */
    @After
    public void defaultGrid() {
        HomeFunctionCache.getInstance().clearCacheData();
    }

    /** Lets the stand-in's answers arrive and their callbacks run on the main thread. */
    /** Clicks the grid cell (the list item) that shows the text. */
    private static void clickCell(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        // A tap is taken only a while after the last one (ViewClickUtils, which keeps it across
        // tests while each test's clock starts over): each tap comes later than any before.
        ShadowSystemClock.advanceBy(Duration.ofHours(++taps));
        view.performClick();
        // ARouter hands a navigation to its interceptor thread before it starts the activity.
        AppHarness.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** J23: name, today's money and counts come from the stand-in; a cell opens its route. */
    @Test
    public void dashboardShowsTodayAndOpensTheCellsRoute() throws Exception {
        Activity home = AppHarness.startApp();
        AppHarness.settle();
        List<String> texts = AppHarness.visibleTexts(home);
        // Bills of today in the seed: +120.00 and -12.50; orders: 3 open, 1 done; waybills: 2 to
        // deliver, 1 signed.
        assertEquals(texts.toString(), "120.00", ((TextView) home.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("12.500", ((TextView) home.findViewById(R.id.tv_expend)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_order)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_receive)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_sign)).getText().toString());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张小明", "收件扫描", "快件传输", "更多")));
        // The seed's unread notice shows the message dot.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_dot).getVisibility());

        nextStarted();
        clickCell(home.findViewById(R.id.recyclerView), "更多");
        Intent opened = nextStarted();
        assertNotNull(opened);
        assertEquals(MoreBusinessActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The simple home: today's waybills to deliver and signed, from the stand-in's store. */
    @Test
    public void simpleHomeShowsTodaysCounts() throws Exception {
        Activity simple = AppHarness.open(AppHarness.startApp(), "/sto/entry_delivery");
        AppHarness.settle();
        assertEquals("2", ((TextView) simple.findViewById(R.id.tv_delivery_count)).getText().toString());
        assertEquals("1", ((TextView) simple.findViewById(R.id.tv_sign_count)).getText().toString());
    }

    /** A site under sign control keeps the sign tile from opening sign scanning. */
    @Test
    public void signTileRefusedUnderSignControl() throws Exception {
        JsonObject site = AppHarness.backEnd().store().first("sites", o -> "312001".equals(Store.str(o, "code")));
        site.addProperty("signControl", "1");
        try {
            Activity home = AppHarness.startApp();
            AppHarness.settle();
            nextStarted();
            clickCell(home.findViewById(R.id.recyclerView), "签收扫描");
            assertEquals(null, nextStarted());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            site.addProperty("signControl", "0");
        }
    }

    /** J24: a function added in "more business" joins the home grid and stays after recreation. */
    @Test
    public void customisedGridSurvivesRecreation() throws Exception {
        AppHarness.startApp();
        ActivityController<SxzHomeActivity> home = Robolectric.buildActivity(SxzHomeActivity.class).setup();
        AppHarness.settle();
        assertTrue(find(home.get().findViewById(R.id.recyclerView), "问题件扫描") == null);

        Activity more = AppHarness.start(new Intent(home.get(), MoreBusinessActivity.class));
        more.findViewById(R.id.tv_edit).performClick();
        AppHarness.idle();
        clickCell(more.findViewById(R.id.rv_business), "问题件扫描");
        // A function the home already holds is marked selected: tapping it takes it off the home.
        clickCell(more.findViewById(R.id.rv_business), "收件扫描");
        more.findViewById(R.id.tv_save).performClick();
        AppHarness.idle();
        assertNotNull(find(home.get().findViewById(R.id.recyclerView), "问题件扫描"));
        assertTrue(find(home.get().findViewById(R.id.recyclerView), "收件扫描") == null);

        home.recreate();
        AppHarness.settle();
        View grid = home.get().findViewById(R.id.recyclerView);
        assertNotNull(find(grid, "问题件扫描"));
        assertNotNull(find(grid, "更多"));
    }

    /** J25: the home banner opens its rich content, fetched by id, in the HTML page. */
    @Test
    public void bannerOpensItsContent() throws Exception {
        Activity home = AppHarness.startApp();
        AppHarness.settle();
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        nextStarted();
        pager.getChildAt(0).performClick();
        AppHarness.settle();
        Intent opened = nextStarted();
        assertEquals(WebShowHtmlActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppHarness.start(opened);
        AppHarness.settle();
        WebView web = page.findViewById(R.id.web_view);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("春节期间正常收派。"));
        assertFalse(AppHarness.visibleTexts(page).isEmpty());
    }
}
