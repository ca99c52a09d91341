package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Intercepts (J54): the synced intercept list, searching it, stopping a parcel (reported to the
 * stand-in, gone from the list) and the history of stopped parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptJobTest {

    private static Store store;
    private Map<String, JsonArray> before;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    @Before
    public void keepStore() {
        before = ScreenSteps.snapshot(store, "baseData", "interceptDone");
    }

    @After
    public void restoreStore() {
        ScreenSteps.restore(store, before);
    }

    @Test
    public void searchesStopsAndRecordsAnIntercept() {
        Activity home = ScreenSteps.startApp();
        InterceptExpressDbEngine intercepts = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        await(() -> !intercepts.queryByWaybillNo("773000000999").isEmpty());
        // A scan screen met the parcel and marked it, as the scan screens do.
        intercepts.setInterceptSuccess("773000000999");

        Activity list = AppHarness.open(home, "/sto/intercept/list");
        awaitText(list, "773000000999");
        awaitText(list, "客户要求退回");

        list.findViewById(R.id.fl_more).performClick();
        Activity search = ScreenSteps.next();
        ((EditText) search.findViewById(R.id.et_search)).setText("773000000999");
        awaitText(search, "上海浦东网点");

        list.findViewById(R.id.ll_all).performClick();
        list.findViewById(R.id.btn).performClick();
        await(() -> store.first("interceptDone", d -> "773000000999".equals(str(d, "waybillNo"))) != null);
        ScreenSteps.settle(list);
        assertEquals("31200101", str(store.first("interceptDone", d -> true), "empCode"));
        await(() -> intercepts.search("773000000999").isEmpty());

        list.findViewById(R.id.tv_recoder).performClick();
        Activity history = ScreenSteps.next();
        awaitText(history, "773000000999");
    }

    /** A row picked on the search screen, then a search that finds nothing: the stop asks for a row again. */
    @Test
    public void searchThatFindsNothingDropsThePickedRow() {
        Activity home = ScreenSteps.startApp();
        InterceptExpressDbEngine intercepts = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        await(() -> !intercepts.queryByWaybillNo("773000000999").isEmpty());
        intercepts.setInterceptSuccess("773000000999");

        Activity search = AppHarness.open(home, "/sto/intercept/search");
        EditText field = search.findViewById(R.id.et_search);
        field.setText("773000000999");
        awaitText(search, "上海浦东网点");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        field.setText("773000000998");
        await(() -> !AppHarness.visibleTexts(search).contains("773000000999"));

        search.findViewById(R.id.btn).performClick();
        assertEquals("请选择拦截件", ShadowToast.getTextOfLatestToast());
        assertNull(store.first("interceptDone", d -> true));
    }
}
