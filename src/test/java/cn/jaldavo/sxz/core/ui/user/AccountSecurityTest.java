package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.toast;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Account security: the login password is changed only with the right old one. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void start() {
        backEnd = AppHarness.backEnd();
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndKeepsTheNewOne() {
        Store store = backEnd.store();
        store.courier().addProperty("password", "kd2580x");
        Activity home = AppHarness.startApp();
        Activity screen = AppHarness.open(home, "/sto/setting/account_security/update_password");

        type(screen, R.id.edit_oldPwd, "wrong99");
        type(screen, R.id.edit_userPwd, "pw7391");
        type(screen, R.id.edit_confirmPwd, "pw7391");
        ShadowToast.reset();
        tap(screen, R.id.updatePwAction);
        waitFor("the refusal", () -> "密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("kd2580x", Store.str(store.courier(), "password"));

        type(screen, R.id.edit_oldPwd, "kd2580x");
        tap(screen, R.id.updatePwAction);
        waitFor("the change", screen::isFinishing);
        assertEquals("pw7391", Store.str(store.courier(), "password"));
    }
}
