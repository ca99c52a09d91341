package cn.jaldavo.sxz.core.ui.system;

import android.app.Activity;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ProtocolCustomerDetailsActivity;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;

/**
 * The message centre (J59): the courier's notices, opening one (it leads where its extras say and
 * is marked read), and marking all read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    private Map<String, JsonArray> before;

    @Before
    public void keepStore() {
        before = ScreenSteps.snapshot(store, "notices");
    }

    @After
    public void restoreStore() {
        ScreenSteps.restore(store, before);
    }

    @Test
    public void readsOneNoticeThenAll() {
        Activity home = ScreenSteps.startApp();
        Activity centre = AppHarness.open(home, "/sto/message/main");
        awaitText(centre, "系统升级");
        awaitText(centre, "全部已读");
        JsonObject upgrade = store.first("notices", n -> "n1".equals(str(n, "id")));
        JsonObject review = store.first("notices", n -> "n2".equals(str(n, "id")));

        ScreenSteps.clickRow(centre, "协议客户审核");
        Activity details = ScreenSteps.next();
        assertEquals(ProtocolCustomerDetailsActivity.class, details.getClass());
        awaitText(details, "312001pa2");
        await(() -> "1".equals(str(review, "readStatus")));
        assertEquals("0", str(upgrade, "readStatus"));

        View allRead = centre.findViewById(R.id.btn_all_read);
        allRead.performClick();
        await(() -> "1".equals(str(upgrade, "readStatus")));
        awaitText(centre, "暂无可读");
    }

    /** A notice that came without extras is listed and opens like any other: it is marked read. */
    @Test
    public void opensANoticeWithoutExtras() {
        JsonObject plain = new JsonObject();
        plain.addProperty("id", "n3");
        plain.addProperty("userCode", "31200101");
        plain.addProperty("title", "网点通知");
        plain.addProperty("content", "明天照常派件。");
        plain.addProperty("readStatus", "0");
        plain.addProperty("createTime", "2026-12-15 08:00:00");
        store.table("notices").add(plain);

        Activity home = ScreenSteps.startApp();
        Activity centre = AppHarness.open(home, "/sto/message/main");
        awaitText(centre, "网点通知");
        ScreenSteps.clickRow(centre, "网点通知");
        await(() -> "1".equals(str(plain, "readStatus")));
    }
}
