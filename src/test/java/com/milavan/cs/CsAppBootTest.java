package com.milavan.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.base.service.BgxConfigService;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.task.Action;
import com.milavan.wireless.task.BootManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** J78: CsApp registers its config service and runs the boot graph; the launcher service starts. */
@RunWith(RobolectricTestRunner.class)
public class CsAppBootTest {

    @Test
    public void onCreateRunsTheBootGraph() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        CsApp app = (CsApp) RuntimeEnvironment.getApplication();
        // startAndWait returned only once the root task had finished.
        assertTrue(BootManager.getInstance().isInited("CourierSdk"));
        assertSame(app, CourierSDK.instance().getApplicationContext());
        BgxConfigService config = ServiceContainer.getInstance().getService("ConfigService");
        assertSame(app, config.application);

        final CountDownLatch done = new CountDownLatch(1);
        BootManager.getInstance().waitEventInitAndGo(BootManager.BOOT_TASK, new Action<String>() {
            @Override
            public void onAction(String data) {
                done.countDown();
            }
        });
        assertTrue("boot graph finished", done.await(10, TimeUnit.SECONDS));
        // Tasks further down the graph ran: the router's tables are in, and the login task
        // started the app's launcher service on the main thread.
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ServiceUtil.launcherService().isInited());
        assertNotNull(ServiceUtil.getInitConfig());
    }
}
