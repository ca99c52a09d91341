package cn.jaldavo.sxz.core.ui.user;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.pay.ShadowAuthTask;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.jaldavo.sxz.core.ui.user.UserScreens.next;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.tap;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.toast;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.top;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.topName;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.type;
import static cn.jaldavo.sxz.core.ui.user.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pay centre: a wallet without a pay password offers to set one; setting it takes the login
 * password (a wrong one is refused), the SMS code and the same six digits twice. Unbinding Alipay
 * takes the login password and the SMS code (a wrong one is refused); binding takes them and the
 * courier's consent in Alipay. A bill opens its deal details.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCentreTest {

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
    public void walletShowsTheBalanceTheBackEndHolds() {
        Activity home = AppHarness.startApp();
        Activity wallet = AppHarness.open(home, "/sto/mine/wallet");
        TextView money = wallet.findViewById(R.id.tv_money);
        waitFor("the balance", () -> "268.50".contentEquals(money.getText()));
    }

    @Test
    public void setPayPasswordThroughLoginPasswordAndSmsCode() throws Exception {
        Store store = backEnd.store();
        store.courier().addProperty("password", "kd2580x");
        JsonObject wallet = store.first("wallets", w -> "10086".equals(Store.str(w, "userId")));
        String payPassword = Store.str(wallet, "payPassword");
        wallet.remove("payPassword");
        Activity home = AppHarness.startApp();

        Activity manager = AppHarness.open(home, "/sto/mine/wallet/paycenter/password");
        waitFor("the password status", () -> manager.findViewById(R.id.setPWAction).getVisibility() == View.VISIBLE
                && manager.findViewById(R.id.updatePW_layout).getVisibility() == View.GONE);

        Activity screen = AppHarness.open(home, "/sto/mine/wallet/paycenter/password/update");
        type(top(screen), R.id.edit_password, "nope123");
        tap(top(screen), R.id.nexAction);
        waitFor("the refusal", () -> "密码错误".equals(toast()));
        assertEquals("ValidatePasswordFragment", topName(screen));

        type(top(screen), R.id.edit_password, "kd2580x");
        tap(top(screen), R.id.nexAction);
        waitFor("the SMS step", () -> "ValidateSMSCodeFragment".equals(topName(screen)));
        String mobile = Store.str(store.courier(), "mobile");
        int sent = codes(store, mobile).size();
        tap(top(screen), R.id.getValidateAction);
        waitFor("the code", () -> codes(store, mobile).size() > sent);
        type(top(screen), R.id.et_code, lastCode(store, mobile));
        tap(top(screen), R.id.nexAction);
        waitFor("the pay password step", () -> "SetPayPwFragment".equals(topName(screen)));

        type(top(screen), R.id.payInput, "123456");
        assertEquals("不能是连续的数字", toast());
        type(top(screen), R.id.payInput, "582914");
        waitFor("the confirm page", () -> ((EditText) top(screen).findViewById(R.id.payInput)).length() == 0);
        type(top(screen), R.id.payInput, "582914");
        pressDone(top(screen).findViewById(R.id.keyboard_view));
        waitFor("the new pay password", () -> "582914".equals(Store.str(wallet, "payPassword")));
        wallet.addProperty("payPassword", payPassword);
    }

    @Test
    public void unbindAlipayNeedsTheSmsCode() {
        Store store = backEnd.store();
        store.courier().addProperty("password", "kd2580x");
        JsonObject account = alipay(store).get(0);
        Activity home = AppHarness.startApp();
        Activity centre = AppHarness.open(home, "/sto/mine/wallet/paycenter");
        waitFor("the bound account", () -> AppHarness.visibleTexts(centre).toString().contains("example.com"));

        tap(centre, R.id.aliPayBindAction);
        Activity screen = next(centre);
        assertEquals("AliUnBindFragment", topName(screen));
        tap(top(screen), R.id.unBindAction);
        type(top(screen), R.id.edit_password, "kd2580x");
        tap(top(screen), R.id.nexAction);
        waitFor("the SMS step", () -> "ValidateSMSCodeFragment".equals(topName(screen)));
        String mobile = Store.str(store.courier(), "mobile");
        int sent = codes(store, mobile).size();
        tap(top(screen), R.id.getValidateAction);
        waitFor("the code", () -> codes(store, mobile).size() > sent);
        String code = lastCode(store, mobile);

        type(top(screen), R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(top(screen), R.id.nexAction);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertEquals(1, alipay(store).size());

        type(top(screen), R.id.et_code, code);
        tap(top(screen), R.id.nexAction);
        waitFor("the unbinding", () -> alipay(store).isEmpty());
        store.table("payAccounts").add(account);
    }

    @Test
    @Config(shadows = ShadowAuthTask.class)
    public void bindAlipayWithTheCouriersConsent() {
        Store store = backEnd.store();
        store.courier().addProperty("password", "kd2580x");
        JsonObject account = alipay(store).get(0);
        store.table("payAccounts").remove(account);
        Activity home = AppHarness.startApp();
        Activity centre = AppHarness.open(home, "/sto/mine/wallet/paycenter");
        tap(centre, R.id.aliPayBindAction);
        Activity screen = next(centre);
        type(top(screen), R.id.edit_password, "kd2580x");
        tap(top(screen), R.id.nexAction);
        waitFor("the SMS step", () -> "ValidateSMSCodeFragment".equals(topName(screen)));
        String mobile = Store.str(store.courier(), "mobile");
        int sent = codes(store, mobile).size();
        tap(top(screen), R.id.getValidateAction);
        waitFor("the code", () -> codes(store, mobile).size() > sent);
        type(top(screen), R.id.et_code, lastCode(store, mobile));
        ShadowAuthTask.grant("2088102146225135");
        tap(top(screen), R.id.nexAction);
        waitFor("the binding", () -> alipay(store).size() == 1);
        assertEquals("2088102146225135", Store.str(alipay(store).get(0), "email"));
        store.table("payAccounts").remove(alipay(store).get(0));
        store.table("payAccounts").add(account);
    }

    @Test
    public void billOpensItsDealDetails() {
        Activity home = AppHarness.startApp();
        Activity bills = AppHarness.open(home, "/sto/mine/bill/main");
        RecyclerView list = bills.findViewById(R.id.billList);
        waitFor("the bills", () -> AppHarness.visibleTexts(bills).contains("+120.00"));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView money = list.getChildAt(i).findViewById(R.id.tv_money);
            row = money != null && "+120.00".contentEquals(money.getText()) ? list.getChildAt(i) : row;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.performClick();
        Activity detail = next(bills);
        assertEquals("DealDetailFragment", topName(detail));
        assertEquals("揽件", ((TextView) top(detail).findViewById(R.id.tv_dealType)).getText().toString());
        assertEquals("120.00", ((TextView) top(detail).findViewById(R.id.tv_dealMoney)).getText().toString());
    }

    private static void pressDone(View keyboard) throws Exception {
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard))
                .onKey(Keyboard.KEYCODE_DONE, new int[]{Keyboard.KEYCODE_DONE});
        AppHarness.idle();
    }

    private static List<JsonObject> alipay(Store store) {
        return store.find("payAccounts", a -> "10086".equals(Store.str(a, "userId")) && "3".equals(Store.str(a, "type")));
    }

    private static List<JsonObject> codes(Store store, String mobile) {
        return store.find("smsCodes", c -> mobile.equals(Store.str(c, "mobile")) && "pay".equals(Store.str(c, "purpose")));
    }

    private static String lastCode(Store store, String mobile) {
        List<JsonObject> codes = codes(store, mobile);
        return Store.str(codes.get(codes.size() - 1), "code");
    }
}
