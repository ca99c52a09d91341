package cn.jaldavo.sxz.core.start;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start's scenario (run by {@link Start}, not by Surefire): starts the app as its host does,
 * opens the screen named by the system property {@code start.target} (a route path or an
 * activity class), writes its picture and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScenario {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void run() throws Exception {
        Activity screen = AppHarness.startApp();
        String target = System.getProperty("start.target", "");
        if (target.length() > 0) {
            screen = AppHarness.open(screen, target);
        }
        AppHarness.settle();
        File png = AppHarness.screenshot(screen, screen.getClass().getSimpleName());
        System.out.println("SCREEN " + screen.getClass().getName());
        System.out.println("PICTURE " + png.getAbsolutePath());
        for (String text : AppHarness.visibleTexts(screen)) {
            System.out.println("TEXT " + text);
        }
    }
}
