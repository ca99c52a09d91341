package cn.jaldavo.sxz.core.ui.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.view.dialog.SignConfirmDialog;
import cn.jaldavo.sxz.db.Delivery;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;

/**
 * A delivery task's details (J52) from the stand-in's store, and signing it: after the to-pay and
 * collect-on-delivery checks it goes on to choosing the signer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailsJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void showsTheTaskAndGoesOnToSign() {
        Activity home = ScreenSteps.startApp();
        ScreenSteps.await(() -> ScanRuleManager.getInstance().isWaybillCode("773000000101"));
        Delivery task = new Delivery();
        task.setWaybillNo("773000000101");
        Activity details = AppHarness.start(new Intent(home, DeliveryDetailsActivity.class).putExtra("data", task));
        awaitText(details, "陈七");
        awaitText(details, "物品重量：1.2kg");
        awaitText(details, "李四");

        // Pay mode "1" (sender pays): no to-pay badge.
        assertEquals(View.GONE, details.findViewById(R.id.tv_dao).getVisibility());

        // Signing: after the to-pay and collect-on-delivery checks, on to choosing the signer.
        details.findViewById(R.id.ll_sign).performClick();
        Activity signer = ScreenSteps.next();
        assertEquals(1, signer.getIntent().getIntExtra("sign_status", 0));
        ArrayList<Delivery> list = signer.getIntent().getParcelableArrayListExtra("list_data");
        assertEquals("773000000101", list.get(0).getWaybillNo());
    }

    /** A to-pay and collect-on-delivery waybill asks to confirm both amounts before signing. */
    @Test
    public void remindsOfToPayAndCollectBeforeSigning() {
        Activity home = ScreenSteps.startApp();
        ScreenSteps.await(() -> ScanRuleManager.getInstance().isWaybillCode("773000000102"));
        Delivery task = new Delivery();
        task.setWaybillNo("773000000102");
        Activity details = AppHarness.start(new Intent(home, DeliveryDetailsActivity.class).putExtra("data", task));
        awaitText(details, "周八");

        details.findViewById(R.id.ll_sign).performClick();
        Dialog[] reminder = new Dialog[1];
        ScreenSteps.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SignConfirmDialog && d.isShowing()) {
                    reminder[0] = d;
                }
            }
            return reminder[0] != null;
        });
        View sheet = reminder[0].getWindow().getDecorView();
        ScreenSteps.await(() -> ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        sheet.findViewById(R.id.btnConfirm).performClick();
        Activity signer = ScreenSteps.next();
        ArrayList<Delivery> list = signer.getIntent().getParcelableArrayListExtra("list_data");
        assertEquals("773000000102", list.get(0).getWaybillNo());
    }
}
