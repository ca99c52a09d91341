package cn.jaldavo.sxz.core.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.db.Delivery;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;

/** A delivery task's details (J52) from the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailsJobTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void showsTheTask() {
        Activity home = ScreenSteps.startApp();
        Delivery task = new Delivery();
        task.setWaybillNo("773000000101");
        Activity details = AppHarness.start(new Intent(home, DeliveryDetailsActivity.class).putExtra("data", task));
        awaitText(details, "陈七");
        awaitText(details, "物品重量：1.2kg");
        awaitText(details, "李四");

        // Pay mode "1" (sender pays): no to-pay badge.
        assertEquals(View.GONE, details.findViewById(R.id.tv_dao).getVisibility());
    }
}
