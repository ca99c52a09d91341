package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;

/** The out-of-area query (J55): a hot city's outlets from the store, then one outlet's ranges. */
@RunWith(RobolectricTestRunner.class)
public class OutOfAreaQueryJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void hotCityListsItsOutletsAndTheirRanges() {
        Activity home = ScreenSteps.startApp();
        Activity query = AppHarness.open(home, "/sto/exceed_delivery/query");
        ScreenSteps.clickRow(query, "上海");
        Activity outlets = ScreenSteps.next();
        awaitText(outlets, "上海浦东网点");
        awaitText(outlets, "上海徐汇网点");
        assertEquals(2, ((RecyclerView) outlets.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ScreenSteps.clickRow(outlets, "上海徐汇网点");
        Activity outlet = ScreenSteps.next();
        awaitText(outlet, "上海市徐汇区漕溪北路8号");
        awaitText(outlet, "华泾镇");

        // The city is kept in the query history.
        query.recreate();
        assertEquals(1, ((RecyclerView) query.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }
}
