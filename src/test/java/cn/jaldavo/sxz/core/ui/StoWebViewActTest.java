package cn.jaldavo.sxz.core.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 pages talk to the app through the bridge: a page that calls "submitFromWeb" gets the
 * signed-in courier back, and "finishBridge" closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoWebViewActTest {

    @Test
    public void pageGetsTheCourierAndCanCloseTheScreen() throws Exception {
        User courier = new User();
        courier.setId("u1");
        courier.setCode("0001");
        LoginUserManager.getInstance().setUser(courier);
        StoWebViewAct activity = Robolectric.buildActivity(StoWebViewAct.class,
                new Intent().putExtra(StoWebViewAct.KEY_URL, "http://127.0.0.1/page.html")).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        Object channel = web.getJavascriptInterface("__NativeBridge");
        Method call = channel.getClass().getMethod("call", String.class, String.class, String.class);

        call.invoke(channel, "submitFromWeb", "", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._onResponse(\"cb_1\"")
                && answer.contains("employee") && answer.contains("0001"));

        call.invoke(channel, "finishBridge", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
