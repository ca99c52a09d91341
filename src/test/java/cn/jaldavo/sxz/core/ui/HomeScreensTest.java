package cn.jaldavo.sxz.core.ui;

import android.app.Activity;

import cn.jaldavo.sxz.core.start.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeScreensTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    /** Lets the stand-in's answers arrive and their callbacks run on the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            AppHarness.idle();
            Thread.sleep(50);
        }
        AppHarness.idle();
    }

    @Test
    public void dashboard() throws Exception {
        Activity home = AppHarness.startApp();
        settle();
        List<String> texts = AppHarness.visibleTexts(home);
        System.out.println("TEXTS " + texts + " USER " + cn.jaldavo.sxz.base.data.LoginUserManager.getInstance().getUser());
        AppHarness.screenshot(home, "home-test");
        assertTrue(texts.toString(), texts.contains("张小明"));
    }
}
