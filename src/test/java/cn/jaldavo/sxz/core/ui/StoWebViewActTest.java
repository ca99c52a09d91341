package cn.jaldavo.sxz.core.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 pages talk to the app through the bridge: a page that calls "submitFromWeb" gets the
 * signed-in courier back, and "finishBridge" closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoWebViewActTest {

    @BeforeClass
    public static void backEnd() {
        AppHarness.backEnd();
    }

    @Test
    public void pageGetsTheCourierAndCanCloseTheScreen() throws Exception {
        Activity home = AppHarness.startApp();
        Activity activity = AppHarness.start(new Intent(home, StoWebViewAct.class)
                .putExtra(StoWebViewAct.KEY_URL, "http://127.0.0.1/page.html"));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        Object channel = web.getJavascriptInterface("__NativeBridge");
        Method call = channel.getClass().getMethod("call", String.class, String.class, String.class);

        call.invoke(channel, "submitFromWeb", "", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._onResponse(\"cb_1\"")
                && answer.contains("employee") && answer.contains("31200101"));

        call.invoke(channel, "finishBridge", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
