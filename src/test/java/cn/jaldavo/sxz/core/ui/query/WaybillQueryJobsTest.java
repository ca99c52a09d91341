package cn.jaldavo.sxz.core.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import cn.jaldavo.sxz.core.ui.delivery.WaybillDetailsActivity;

import org.robolectric.shadows.ShadowActivity;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waybill query (J53) with a scanned number, leading to the waybill's details and tracks (J52)
 * from the stand-in's store, and the query history.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillQueryJobsTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void scannedNumberShowsDetailsAndTracks() {
        Activity home = ScreenSteps.startApp();
        // The waybill number rules come with the base data.
        SxzCoreSDK.getInstance().updateBaseData();
        ScreenSteps.await(() -> ScanRuleManager.getInstance().isWaybillCode("773000000101"));
        Activity query = AppHarness.open(home, "/sto/waybill/query");
        query.findViewById(R.id.iv_scan).performClick();
        AppHarness.idle();
        ShadowActivity.IntentForResult scan = shadowOf(query).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(ScanWayWillNoActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home.getApplication()).getNextStartedActivity();
        shadowOf(query).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result_data", "773000000101"));

        Activity detail = ScreenSteps.next();
        assertEquals(WaybillDetailsActivity.class, detail.getClass());
        awaitText(detail, "陈*");
        awaitText(detail, "上海市浦东新区张江路300号");
        awaitText(detail, "【上海浦东网点】的派件员【张小明】正在派件");
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_step)).getAdapter().getItemCount());

        // The query is kept in the history, labelled with the newest track's scan type.
        awaitText(query, "773000000101");
        awaitText(query, "已派件");
    }
}
