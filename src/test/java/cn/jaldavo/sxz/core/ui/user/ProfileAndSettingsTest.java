package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.user.person.ProtocolCustomerCodeFragment;
import cn.jaldavo.sxz.core.ui.user.person.PushSettingActivity;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre reads the courier from the back end, and the profile takes a new avatar;
 * the protocol customer code is shared as a link; settings lead to the push switches.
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
    public void protocolCodeIsSharedAsALink() {
        Activity home = AppHarness.startApp();
        Activity codes = AppHarness.open(home, "/sto/mine/qrcode");
        Fragment protocol = null;
        for (Fragment f : ((FragmentActivity) codes).getSupportFragmentManager().getFragments()) {
            protocol = f instanceof ProtocolCustomerCodeFragment ? f : protocol;
        }
        View page = protocol.getView();
        waitFor("the protocol code", () -> ((ImageView) page.findViewById(R.id.iv_qrCode)).getDrawable() != null);
        tap(page, R.id.shareAction);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_weChatFriend).performClick();
        Activity share = next(codes);
        Intent[] sheet = new Intent[1];
        waitFor("the share sheet", () -> (sheet[0] = shadowOf(share.getApplication()).getNextStartedActivity()) != null);
        String text = ((Intent) sheet[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String name = LoginUserManager.getInstance().getUser().getRealName();
        assertTrue(text, text.contains("专属快递员：" + name));
        assertTrue(text, text.contains("/qr/protocol/" + Store.str(backEnd.store().courier(), "code")));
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
