package cn.jaldavo.sxz.core.start;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts as its host starts it and shows the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void startsOnTheHomeScreen() {
        Activity home = AppHarness.startApp();
        assertEquals("cn.jaldavo.sxz.core.ui.SxzHomeActivity", home.getClass().getName());
        assertTrue(AppHarness.visibleTexts(home).toString(), AppHarness.visibleTexts(home).contains("收件扫描"));
    }
}
