package cn.jaldavo.sxz.core.ui.query.sheet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;

import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;

import com.milavan.wireless.sdk.scan.alipayscan.ScanController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Electronic-form (bottom sheet) management (J58): the sheets uploaded for a waybill, from the
 * stand-in's store, the signing receipts from the scan database, and one sheet's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetQueryJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void findsTheSheetsOfAWaybill() {
        Activity home = ScreenSteps.startApp();
        Activity result = AppHarness.start(new Intent(home, BottomSheetQueryResultActivity.class)
                .putExtra(BottomSheetQueryResultActivity.WAY_BILL_NO, "773000000103"));
        awaitText(result, "773000000103");
        awaitText(result, "普通底单");

        ScreenSteps.clickRow(result, "773000000103");
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(BottomSheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        awaitText(AppHarness.start(detail), "当前拍照面单 773000000103");
    }

    /** A number scanned on the result page is searched like a typed one. */
    @Test
    public void findsTheSheetsOfAScannedWaybill() throws Exception {
        Activity home = ScreenSteps.startApp();
        Activity result = AppHarness.start(new Intent(home, BottomSheetQueryResultActivity.class));
        result.findViewById(R.id.llScan).performClick();
        AppHarness.idle();
        ShadowActivity.IntentForResult scan = shadowOf(result).getNextStartedActivityForResult();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppHarness.start(scan.intent);
        // The scan screen takes no code in its first second.
        Thread.sleep(1100);
        assertTrue(ScanController.handIn("773000000103"));
        AppHarness.idle();
        shadowOf(result).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitText(result, "普通底单");
    }

    /** The management screen's receipts of today from the store. */
    @Test
    public void listsTheUploadedSheets() {
        Activity home = ScreenSteps.startApp();
        Activity manager = AppHarness.open(home, "/sto/form_management");
        // The ordinary sheets uploaded today, grouped by day.
        awaitText(manager, "今天(1)");
        awaitText(manager, "773000000103");
    }

    /** A quick choice of time, confirmed again with the finish button, keeps its name on the label. */
    @Test
    public void quickTimeKeepsItsNameWhenFinished() {
        Activity home = ScreenSteps.startApp();
        Activity manager = AppHarness.open(home, "/sto/form_management");
        awaitText(manager, "今天(1)");
        manager.findViewById(R.id.tv_select_time).performClick();
        View times = shadowOf(manager.getApplication()).getLatestPopupWindow().getContentView();
        AppHarness.idle();
        ScreenSteps.clickText(times, "今天");
        awaitText(manager, "今天(1)");
        manager.findViewById(R.id.tv_select_time).performClick();
        times.findViewById(R.id.btn_finish).performClick();
        assertEquals("今天", ((TextView) manager.findViewById(R.id.tv_select_time)).getText().toString());
        awaitText(manager, "今天(1)");
    }

    /**
     * The signing receipts: the courier's photo sign-ins that were uploaded, from the scan
     * database; one not yet uploaded isn't shown.
     */
    @Test
    public void listsTheUploadedSignPhotos() {
        Activity home = ScreenSteps.startApp();
        long now = TimeSyncManager.getInstance(home).getServerTime();
        // As the photo sign-in screen keeps them, and the upload marks the sent one.
        ExpressSignIn sent = ScanDataInsertHelper.getExpressSignIn(home, "773000000101", now, "本人签收", "sign/101.jpg", "", "", false);
        sent.setSendStatus("1");
        sent.setUploadTime(TimeUtil.getStringByFormat(now, "yyyy-MM-dd HH:mm:ss"));
        ExpressSignIn waiting = ScanDataInsertHelper.getExpressSignIn(home, "773000000102", now, "本人签收", "sign/102.jpg", "", "", false);
        DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class).insertDatas(Arrays.asList(sent, waiting));

        Activity manager = AppHarness.open(home, "/sto/form_management");
        awaitText(manager, "773000000101");
        RecyclerView signed = manager.findViewById(R.id.rvSignData);
        assertEquals(1, signed.getAdapter().getItemCount());

        ScreenSteps.clickRow(manager, "773000000101");
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(BottomSheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sign/101.jpg", detail.getStringExtra("picUrl"));
    }
}
