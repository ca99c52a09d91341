package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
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

import java.util.Map;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;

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
}
