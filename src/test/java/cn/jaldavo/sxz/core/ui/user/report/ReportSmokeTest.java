package cn.jaldavo.sxz.core.ui.user.report;

import android.app.Activity;

import cn.jaldavo.sxz.core.start.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportSmokeTest {
    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void openAll() throws Exception {
        Activity home = AppHarness.startApp();
        String[] routes = {"/sto/statistics/main", "/sto/statistics/collect", "/sto/statistics/delivery",
                "/sto/statistics/peiffer_compensate", "/sto/statistics/electron_form", "/sto/statistics/electron_form/recovery",
                "/sto/mine/bill/main", "/sto/mine/bill/search", "/sto/mine/bill/chart", "/sto/mine/wallet/invest",
                "/sto/mine/wallet/withdraw", "/sto/setting/base_data/electron_form_provide_history"};
        for (String r : routes) {
            try {
                Activity a = AppHarness.open(home, r);
                Thread.sleep(500);
                AppHarness.idle();
                System.out.println("ROUTE " + r + " -> " + a.getClass().getSimpleName() + " " + AppHarness.visibleTexts(a));
                AppHarness.screenshot(a, "smoke" + r);
            } catch (Throwable t) {
                System.out.println("ROUTE " + r + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
