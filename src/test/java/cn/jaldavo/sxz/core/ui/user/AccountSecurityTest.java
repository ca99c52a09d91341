package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;

import com.google.gson.JsonObject;

import java.util.List;

import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import org.junit.After;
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

/**
 * Account security: the login password is changed only with the right old one, reset only with
 * the SMS code the back end sent, and the phone only to a free number with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void start() {
        backEnd = AppHarness.backEnd();
    }

    @After
    public void forgetTaps() {
        UserScreens.forgetTaps();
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

    @Test
    public void resetPasswordNeedsTheCodeSentToTheCourier() {
        Store store = backEnd.store();
        Activity home = AppHarness.startApp();
        Activity screen = AppHarness.open(home, "/sto/setting/account_security/reset_password");
        String mobile = LoginUserManager.getInstance().getUser().getMobile();

        tap(screen, R.id.getValidateAction);
        waitFor("the code", () -> lastCode(store, mobile, "reset") != null);
        String code = lastCode(store, mobile, "reset");

        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.edit_userPwd, "234567");
        tap(screen, R.id.nextAction);
        assertEquals("密码不能出现6位及以上的连续字符", toast());

        type(screen, R.id.edit_userPwd, "rs8426");
        tap(screen, R.id.nextAction);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_code, code);
        tap(screen, R.id.nextAction);
        waitFor("the reset", screen::isFinishing);
        assertEquals("rs8426", Store.str(store.courier(), "password"));
    }

    @Test
    public void changePhoneRefusesATakenNumberAndKeepsTheNewOne() {
        Store store = backEnd.store();
        Activity home = AppHarness.startApp();
        Activity screen = AppHarness.open(home, "/sto/mine/update_mobile");

        type(screen, R.id.edit_account, "1390013900");
        tap(screen, R.id.getCodeAction);
        assertEquals("请输入新手机号", toast());

        type(screen, R.id.edit_account, "13900139000");
        tap(screen, R.id.getCodeAction);
        waitFor("the taken-number notice", () -> UserScreens.dialogSays("绑定多个账号"));

        type(screen, R.id.edit_account, "13700137000");
        tap(screen, R.id.getCodeAction);
        waitFor("the code", () -> lastCode(store, "13700137000", "phone") != null);
        type(screen, R.id.et_code, lastCode(store, "13700137000", "phone"));
        tap(screen, R.id.confirmPhoneAction);
        waitFor("the change", () -> "13700137000".equals(Store.str(store.courier(), "mobile")));
        store.courier().addProperty("mobile", "13800138000");
    }

    private static String lastCode(Store store, String mobile, String purpose) {
        List<JsonObject> codes = store.find("smsCodes",
                c -> mobile.equals(Store.str(c, "mobile")) && purpose.equals(Store.str(c, "purpose")));
        return codes.isEmpty() ? null : Store.str(codes.get(codes.size() - 1), "code");
    }
}
