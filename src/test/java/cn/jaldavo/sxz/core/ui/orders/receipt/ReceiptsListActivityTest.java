package cn.jaldavo.sxz.core.ui.orders.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The receipts screen: its two tabs switch the pages, and on the direct-payment page the
 * payment-method sheet sets the chosen method.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsListActivityTest {

    @BeforeClass
    public static void startBackEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void tabsSwitchPagesAndTheSheetSetsThePaymentMethod() {
        Activity activity = AppHarness.open(AppHarness.startApp(), "/sto/online_payment");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View tabs = activity.findViewById(R.id.tabSegment);

        // A tap on a tab's title lands on the tab around it.
        ((View) text(tabs, "订单收款").getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        ((View) text(tabs, "直接收款").getParent()).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The row's double-tap guard keeps the last tap across tests while each test's clock
        // starts over: this tap comes a day after any earlier one.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        activity.findViewById(R.id.choosePaymentAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), "现金收款").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        assertTrue(texts(activity.findViewById(R.id.choosePaymentAction)).contains("现金收款"));
    }

    private static TextView text(View root, String text) {
        for (TextView view : views(root)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> views(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
