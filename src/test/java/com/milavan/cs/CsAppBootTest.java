package com.milavan.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.server.Store;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.milavan.base.service.BgxConfigService;
import com.milavan.cnloginsdk.LoginUserService;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.user.StoUser;
import com.milavan.wireless.task.Action;
import com.milavan.wireless.task.BootManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J78: CsApp registers its config service, runs SxzInit and the boot graph, whose login task
 * starts the app's launcher service. J20 through the bridge: a sign-in copies the courier into
 * the User table; a logout deletes the stored users.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the config differs from other classes'), so the app's process-wide state
// starts fresh, as in a new process.
@Config(instrumentedPackages = "com.milavan.cs")
public class CsAppBootTest {

    @Test
    public void startRunsTheBootGraphAndFollowsSignInAndOut() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        // The router task put the generated route tables in; the login task started the launcher.
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
        assertTrue(ServiceUtil.launcherService().isInited());

        StoUser courier = new Gson().fromJson(
                Store.load(new File("stubs/server/seed.json")).courier(), StoUser.class);
        ((LoginUserService) ServiceUtil.userService()).signIn(courier);
        User user = LoginUserManager.getInstance().getUserDbEngine().getLoginUser();
        assertEquals(courier.getCode(), user.getCode());
        assertEquals(courier.getToken(), user.getToken());

        ServiceUtil.userService().logout(null);
        assertNull(LoginUserManager.getInstance().getUserDbEngine().getLoginUser());
        assertTrue(LoginUserManager.getInstance().getUserDbEngine().getUserHistory().isEmpty());
    }
}
