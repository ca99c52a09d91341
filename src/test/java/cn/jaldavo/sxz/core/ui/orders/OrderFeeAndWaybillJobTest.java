package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's details: the freight of a done, unpaid order is changed before it is collected
 * (HomeApi.updateRealFeeByOrderId), and a scanned waybill no. is bound to an open order
 * (HomeApi.bind), against the stand-in's order store.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFeeAndWaybillJobTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    /** A copy of a seed order under a new id, with the given state. */
    private static String order(String status, String billCodeStatus) {
        JsonObject row = store.first("orders", o -> "OD1001".equals(str(o, "orderId"))).deepCopy();
        String id = "OD" + store.nextId();
        row.addProperty("orderId", id);
        row.addProperty("status", status);
        row.addProperty("billCodeStatus", billCodeStatus);
        row.addProperty("payStatus", "0");
        row.addProperty("tranFee", "12");
        store.table("orders").add(row);
        return id;
    }

    private static JsonObject stored(String id) {
        return store.first("orders", o -> id.equals(str(o, "orderId")));
    }

    @Test
    public void collectingADoneOrderSavesTheTypedFreightFirst() throws Exception {
        Activity home = ScreenSteps.startApp();
        String id = order("已完成", "1");
        Activity details = AppHarness.start(new Intent(home, OrdersDetailsActivity.class).putExtra("orderId", id));
        awaitText(details, "12(元)");

        details.findViewById(R.id.tv_fee).performClick();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.et)).setText("25");
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard.findViewById(R.id.keyboard_view)))
                .onKey(Keyboard.KEYCODE_DONE, new int[]{Keyboard.KEYCODE_DONE});
        awaitText(details, "25(元)");

        details.findViewById(R.id.ll_collection).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cash).performClick();
        await(() -> "25".equals(str(stored(id), "tranFee")));
        // Then the cash page, for the new freight (the details also ask for the location permission).
        Intent[] cash = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(home.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    cash[0] = i;
                }
            }
            return cash[0] != null;
        });
        assertEquals(CashReceiptsActivity.class.getName(), cash[0].getComponent().getClassName());
        assertEquals("25.0", cash[0].getStringExtra("realPrice"));
    }

    @Test
    public void aScannedWaybillNoIsBoundToAnOpenOrder() {
        Activity home = ScreenSteps.startApp();
        String id = order("未完成", "0");
        OrdersDetailsActivity details = (OrdersDetailsActivity) AppHarness.start(
                new Intent(home, OrdersDetailsActivity.class).putExtra("orderId", id));
        awaitText(details, "取件码：");
        // The scan screen's answer (request 102).
        details.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("scan_result_data", "773000000088"));
        await(() -> "773000000088".equals(str(stored(id), "billCode")));
        assertEquals("1", str(stored(id), "billCodeStatus"));
        // The details reload with the waybill no. in place of the pickup code.
        awaitText(details, "运单号：");
    }
}
