package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.IDCardRequest;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;
import com.milavan.wireless.sdk.router.Router;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.dialogSays;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.top;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Real-name authentication's SMS step: a wrong code is refused, the right one records the card. */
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
        // What the ID card step hands on after reading both sides of the card.
        IDCardRequest card = new IDCardRequest();
        card.setName("张晓明");
        card.setIdNo("310101199202023346");
        card.setSex("2");
        Router.getInstance().build("/user/info/RealNameValSMS").paramParcelable("idCard_request", card).route();
        Activity screen = next(home);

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
        assertEquals("310101199202023346", Store.str(store.courier(), "idcard"));
        assertEquals("张晓明", Store.str(store.courier(), "realName"));
        for (String key : new String[]{"realName", "idcard", "realNameStatus"}) {
            store.courier().add(key, before.get(key));
        }
    }

    private static String lastCode(Store store, String mobile) {
        List<JsonObject> codes = store.find("smsCodes",
                c -> mobile.equals(Store.str(c, "mobile")) && "realName".equals(Store.str(c, "purpose")));
        return codes.isEmpty() ? null : Store.str(codes.get(codes.size() - 1), "code");
    }
}
