package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;
import com.milavan.wireless.bridge.service.tool.ToolService;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.dialogSays;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.pickPhoto;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.press;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.top;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name authentication: both sides of the ID card are read and uploaded, the courier's photo
 * comes from the gallery, and after the confirm dialog a wrong SMS code is refused; the right one
 * records the card with its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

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
    public void cardIsRecordedOnlyWithTheSmsCode() {
        Store store = backEnd.store();
        JsonObject before = store.courier().deepCopy();
        store.courier().addProperty("realNameStatus", "0");
        Activity home = AppHarness.startApp();
        Activity auth = AppHarness.open(home, "/sto/setting/account_security/real_name_auth");

        // What the host's card reader gives for each side: the read fields and the side's photo.
        IdCardInfo front = new IdCardInfo();
        front.name = "张晓明";
        front.idNo = "310101199202023346";
        front.sex = "女";
        front.birthday = "1992年02月02日";
        front.idCardFrontImg = photo(Color.BLUE);
        ToolService.handInIdCard(front);
        tap(auth, R.id.ll_idFront);
        waitFor("the front side", () -> auth.findViewById(R.id.iv_front).getVisibility() == View.VISIBLE);
        IdCardInfo back = new IdCardInfo();
        back.issuingAuth = "上海市公安局黄浦分局";
        back.validDate = "20200101-20400101";
        back.idCardBackImg = photo(Color.GREEN);
        ToolService.handInIdCard(back);
        tap(auth, R.id.ll_idBack);
        waitFor("the back side", () -> auth.findViewById(R.id.iv_back).getVisibility() == View.VISIBLE);
        tap(auth, R.id.personImgAction);
        pickPhoto(auth, Color.YELLOW);
        waitFor("the person photo", () -> auth.findViewById(R.id.iv_personImg).getVisibility() == View.VISIBLE);

        tap(auth, R.id.nextAction);
        assertTrue(dialogSays("身份证号 310101199202023346"));
        press("确定");
        waitFor("the SMS screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Activity screen = next(auth);

        type(top(screen), R.id.edit_account, "13600136000");
        tap(top(screen), R.id.getCodeAction);
        waitFor("the code", () -> lastCode(store, "13600136000") != null);
        String code = lastCode(store, "13600136000");

        type(top(screen), R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(top(screen), R.id.confirmPhoneAction);
        waitFor("the refusal", () -> dialogSays("验证码错误"));
        assertNotEquals("1", Store.str(store.courier(), "realNameStatus"));

        type(top(screen), R.id.et_code, code);
        tap(top(screen), R.id.confirmPhoneAction);
        waitFor("the record", () -> "1".equals(Store.str(store.courier(), "realNameStatus")));
        JsonObject card = store.courier().getAsJsonObject("realAuth");
        assertEquals("310101199202023346", Store.str(card, "idNo"));
        assertEquals("张晓明", Store.str(card, "name"));
        assertEquals("2", Store.str(card, "sex"));
        assertEquals("1992-02-02", Store.str(card, "birthday"));
        assertEquals("2020.01.01-2040.01.01", Store.str(card, "validDate"));
        assertEquals("13600136000", Store.str(card, "mobile"));
        assertTrue(card.toString(), Store.str(card, "imgOneUrl").contains("/files/"));
        assertTrue(card.toString(), Store.str(card, "imgTwoUrl").contains("/files/"));
        assertTrue(card.toString(), Store.str(card, "idPhotoUrl").contains("/files/"));
        for (String key : new String[]{"realName", "idcard", "realNameStatus", "realNameMobile", "realAuth"}) {
            store.courier().remove(key);
            if (before.has(key)) {
                store.courier().add(key, before.get(key));
            }
        }
    }

    private static Bitmap photo(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static String lastCode(Store store, String mobile) {
        List<JsonObject> codes = store.find("smsCodes",
                c -> mobile.equals(Store.str(c, "mobile")) && "realName".equals(Store.str(c, "purpose")));
        return codes.isEmpty() ? null : Store.str(codes.get(codes.size() - 1), "code");
    }
}
