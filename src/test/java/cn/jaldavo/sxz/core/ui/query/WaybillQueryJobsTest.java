package cn.jaldavo.sxz.core.ui.query;

import android.Manifest;
import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.ui.delivery.WaybillDetailsActivity;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import com.milavan.wireless.sdk.scan.alipayscan.ScanController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waybill query (J53) with a scanned number, leading to the waybill's details and tracks (J52)
 * from the stand-in's store (its seeded tracks and the scans uploaded), and the query history.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillQueryJobsTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    @Test
    public void scannedNumberShowsDetailsAndTracks() throws InterruptedException {
        // A sign scan the app uploaded is the newest track.
        JsonObject signed = new JsonObject();
        signed.addProperty("waybillNo", "773000000101");
        signed.addProperty("opCode", "795");
        signed.addProperty("opTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:00");
        signed.addProperty("userName", "张小明");
        signed.addProperty("accepted", true);
        store.table("scanUploads").add(signed);
        Activity home = ScreenSteps.startApp();
        // The waybill number rules come with the base data.
        ScreenSteps.await(() -> ScanRuleManager.getInstance().isWaybillCode("773000000101"));
        Activity query = AppHarness.open(home, "/sto/waybill/query");
        query.findViewById(R.id.iv_scan).performClick();
        AppHarness.idle();
        ShadowActivity.IntentForResult scan = shadowOf(query).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(ScanWayWillNoActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home.getApplication()).getNextStartedActivity();
        // The scan screen reads the code (handed to the camera decoder's stand-in) and returns it.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppHarness.start(scan.intent);
        // The screen takes no code in its first second.
        Thread.sleep(1100);
        assertTrue(ScanController.handIn("773000000101"));
        AppHarness.idle();
        assertTrue(scanner.isFinishing());
        shadowOf(query).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Activity detail = ScreenSteps.next();
        assertEquals(WaybillDetailsActivity.class, detail.getClass());
        awaitText(detail, "陈*");
        awaitText(detail, "上海市浦东新区张江路300号");
        awaitText(detail, "【上海浦东网点】的派件员【张小明】正在派件");
        awaitText(detail, "【张小明】已签收");
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_step)).getAdapter().getItemCount());

        // The query is kept in the history, labelled with the newest track's scan type.
        awaitText(query, "773000000101");
        awaitText(query, "已签收");
    }

    /**
     * A typed number is checked against the waybill rules first; a right one that has no tracks
     * yet opens the track page with the number alone.
     */
    @Test
    public void typedNumberIsCheckedThenTracked() throws Exception {
        Activity home = ScreenSteps.startApp();
        ScreenSteps.await(() -> ScanRuleManager.getInstance().isWaybillCode("773000000101"));
        Activity query = AppHarness.open(home, "/sto/waybill/query");
        EditText number = query.findViewById(R.id.et_search);
        number.setText("12345");
        pressDone(query);
        assertEquals("请输入正确的运单号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getApplication()).peekNextStartedActivity());

        number.setText("773000000555");
        pressDone(query);
        Activity track = ScreenSteps.next();
        assertEquals(WaybillDetailsActivity.class, track.getClass());
        assertEquals("773000000555", track.getIntent().getStringExtra("waybillNo"));
    }

    /** The screen's own number keyboard's confirm key. */
    private static void pressDone(Activity screen) throws Exception {
        KeyboardView keyboard = find(screen.getWindow().getDecorView(), KeyboardView.class);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard))
                .onKey(Keyboard.KEYCODE_DONE, new int[]{Keyboard.KEYCODE_DONE});
        AppHarness.idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
