package cn.jaldavo.sxz.core;

import android.app.Application;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.core.service.LauncherService;
import cn.jaldavo.sxz.server.BackEnd;

import com.milavan.wireless.bridge.service.ServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The host's Application starts the core through SxzInit: the core's bridge services are
 * registered with the host, and the app wrapper and HTTP layer point at the configured back end.
 */
@RunWith(RobolectricTestRunner.class)
public class SxzInitTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = BackEnd.start();
    }

    @Test
    public void hostStartRegistersTheCoreAndItsHttpLayer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ServiceUtil.launcherService() instanceof LauncherService);
        assertSame(SxzCoreSDK.getInstance(), AppBaseWrapper.getIHttpConfig());
        assertSame(app, SxzCoreSDK.getInstance().getApplication());
        assertEquals(backEnd.baseUrl(), HttpManager.getInstance().getRetrofit().baseUrl().toString());
    }
}
