package com.milavan.wireless.sdk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.user.pay.AliPaySuccessActivity;

import com.milavan.wireless.task.Action;
import com.milavan.wireless.task.BootManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Navigation by Router path: after the app's boot, a path opens the screen its @Route names, with
 * the extras given; from a screen, with the request code its result comes back under.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the config differs from other classes'), so the app's process-wide state
// (ARouter's, the boot graph's) starts fresh, as in a new process.
@Config(instrumentedPackages = "com.milavan.wireless.sdk.router")
public class RouterPathTest {

    @Test
    public void pathOpensItsScreenWithTheExtras() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        BootManager.getInstance().waitEventInitAndGo(BootManager.BOOT_TASK, new Action<String>() {
            @Override
            public void onAction(String data) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        AppHarness.idle();

        Router.getInstance().build("/user/sys/paySuccess")
                .paramString(AliPaySuccessActivity.ALIPAY_TITLE, "提现成功")
                .paramString(AliPaySuccessActivity.PAY_MONEY, "12.50")
                .paramString(AliPaySuccessActivity.PAY_STATUS, "处理中")
                .route();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        Activity screen = AppHarness.start(intent);
        assertTrue(screen instanceof AliPaySuccessActivity);
        List<String> texts = AppHarness.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("处理中"));
        assertTrue(texts.toString(), texts.toString().contains("12.50"));

        Router.getInstance().build("/user/sys/paySuccess").route(screen, 7, null);
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals(AliPaySuccessActivity.class.getName(), forResult.intent.getComponent().getClassName());
    }
}
