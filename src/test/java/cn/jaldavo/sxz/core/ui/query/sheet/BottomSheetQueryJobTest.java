package cn.jaldavo.sxz.core.ui.query.sheet;

import android.app.Activity;
import android.content.Intent;

import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Electronic-form (bottom sheet) management (J58): the sheets uploaded for a waybill, from the
 * stand-in's store, and one sheet's detail.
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
}
