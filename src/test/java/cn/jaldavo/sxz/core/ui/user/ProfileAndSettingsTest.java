package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.graphics.Color;

import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.user.person.PushSettingActivity;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The personal centre reads the courier from the back end, and the profile takes a new avatar;
 * settings lead to the push switches.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {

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
    public void personalCentreShowsTheCourierTheBackEndHolds() {
        Activity home = AppHarness.startApp();
        Store store = backEnd.store();
        String site = Store.str(store.courier(), "companyName");
        store.courier().addProperty("companyName", "上海张江网点");
        try {
            Activity centre = AppHarness.open(home, "/sto/user_center");
            waitFor("the profile", () -> AppHarness.visibleTexts(centre).contains("上海张江网点"));
            assertTrue(AppHarness.visibleTexts(centre).contains("工号：31200101"));
        } finally {
            store.courier().addProperty("companyName", site);
        }
    }

    @Test
    public void newAvatarFromTheGalleryIsKept() {
        Store store = backEnd.store();
        String avatar = Store.str(store.courier(), "avatar");
        Activity home = AppHarness.startApp();
        Activity profile = AppHarness.open(home, "/sto/mine/personal_info");
        tap(profile, R.id.changeHeadAction);
        UserScreens.pickPhoto(profile, Color.MAGENTA);
        waitFor("the new avatar", () -> String.valueOf(LoginUserManager.getInstance().getUser().getAvatar()).contains("/files/"));
        assertEquals(LoginUserManager.getInstance().getUser().getAvatar(), Store.str(store.courier(), "avatar"));
        store.courier().addProperty("avatar", avatar);
    }

    @Test
    public void myQrCodeShowsTheCourierAndBothCodes() {
        Activity home = AppHarness.startApp();
        Activity codes = AppHarness.open(home, "/sto/mine/qrcode");
        waitFor("the code page", () -> AppHarness.visibleTexts(codes).contains("个人寄件")
                && AppHarness.visibleTexts(codes).contains("协议客户")
                && AppHarness.visibleTexts(codes).contains(Store.str(backEnd.store().courier(), "mobile")));
    }

    @Test
    public void pushSwitchTurnsTheCouriersPushOff() {
        Activity home = AppHarness.startApp();
        Activity settings = AppHarness.open(home, "/sto/setting");
        tap(settings, R.id.pushSettAction);
        Activity push = next(settings);
        assertEquals(PushSettingActivity.class, push.getClass());
        SwitchButton system = push.findViewById(R.id.systemMsgAction);
        boolean wasOn = LoginUserManager.getInstance().getUser().isOpenPush();
        assertEquals(wasOn, system.isChecked());
        system.toggle(false);
        assertEquals(!wasOn, LoginUserManager.getInstance().getUser().isOpenPush());
        system.toggle(false);
        assertEquals(wasOn, LoginUserManager.getInstance().getUser().isOpenPush());
    }
}
