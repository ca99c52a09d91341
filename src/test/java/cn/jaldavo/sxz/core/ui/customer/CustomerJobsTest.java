package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespFuzzyQueryRealnameBean;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common customers (J48): the list from the stand-in's store, and adding one through the form. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    private Map<String, JsonArray> before;

    @Before
    public void keepStore() {
        before = ScreenSteps.snapshot(store, "customers");
    }

    @After
    public void restoreStore() {
        ScreenSteps.restore(store, before);
    }

    @Test
    public void listsAndAddsCommonCustomers() {
        Activity home = ScreenSteps.startApp();
        Activity list = AppHarness.open(home, "/sto/client/normal");
        ScreenSteps.awaitText(list, "刘一");
        ScreenSteps.awaitText(list, "陈二");
        // The search: digits are part of a phone number, other text part of a name.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        EditText search = list.findViewById(R.id.cet);
        search.setText("2333");
        ScreenSteps.await(() -> rows.getAdapter().getItemCount() == 1);
        ScreenSteps.awaitText(list, "陈二");
        search.setText("刘");
        ScreenSteps.awaitText(list, "刘一");
        ScreenSteps.await(() -> rows.getAdapter().getItemCount() == 1);
        search.setText("");
        ScreenSteps.await(() -> rows.getAdapter().getItemCount() == 2);

        Activity add = AppHarness.open(list, "/sto/client/normal/add");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13877776666");
        ((EditText) add.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) add.findViewById(R.id.et_certificate_num)).setText("310101199303031234");
        // The region is picked in the region dialog; the regions come with the base data,
        // updated from the base-data screen.
        Activity baseData = AppHarness.open(add, "/sto/setting/base_data");
        ScreenSteps.clickText(baseData.getWindow().getDecorView(), "行政区划数据表");
        baseData.findViewById(R.id.btnUpdate).performClick();
        ScreenSteps.await(() -> !DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode("86").isEmpty());
        add.findViewById(R.id.tv_pcd).performClick();
        Dialog regions = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RegionChooseDialog).findFirst().get();
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // The dialog ignores taps that come too fast after each other.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ScreenSteps.clickRow(regions.getWindow().getDecorView(), name);
        }
        ScreenSteps.await(() -> !regions.isShowing());
        ((EditText) add.findViewById(R.id.et_address)).setText("张江路77号");
        ((TitleLayout) add.findViewById(R.id.tl)).getRightTextView().performClick();
        ScreenSteps.await(add::isFinishing);

        JsonObject saved = store.first("customers", c -> "13877776666".equals(str(c, "phone")));
        assertNotNull(saved);
        assertEquals("孙七", str(saved, "name"));
        assertEquals("浙江省", str(saved, "province"));
        assertEquals("杭州市", str(saved, "city"));
        assertEquals("西湖区", str(saved, "area"));
    }

    @Test
    public void editsThenDeletesACommonCustomer() {
        Activity customer = editCommonCustomer("陈二");
        TitleLayout title = customer.findViewById(R.id.tl);
        ((EditText) customer.findViewById(R.id.et_address)).setText("漕溪北路21号");
        title.getRightTextView().performClick();
        JsonObject row = store.first("customers", c -> "c2".equals(str(c, "id")));
        ScreenSteps.await(() -> "漕溪北路21号".equals(str(row, "address")));

        Activity again = AppHarness.start(customer.getIntent());
        ((TitleLayout) again.findViewById(R.id.tl)).getRightImageView().performClick();
        shadowOf(again.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        // The confirmation dialog's "确定".
        ScreenSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ScreenSteps.await(() -> store.first("customers", c -> "c2".equals(str(c, "id"))) == null);
    }

    /** A card number typed after the phone lookup filled in the record's one is the one saved. */
    @Test
    public void savesTheCardNumberTypedAfterThePhoneLookup() {
        Activity customer = editCommonCustomer("陈二");
        TitleLayout title = customer.findViewById(R.id.tl);

        // Leaving the phone field looks the number up and fills in the real-name record's card.
        EditText phone = customer.findViewById(R.id.et_phone);
        phone.setText("13344445555");
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        EditText cardNo = customer.findViewById(R.id.et_certificate_num);
        ScreenSteps.await(() -> "3101****1234".equals(cardNo.getText().toString()));
        // The courier picks the card type and types another number.
        ((TextView) customer.findViewById(R.id.tv_certificate_type)).setText("居民身份证");
        cardNo.setText("310101199303031234");
        title.getRightTextView().performClick();
        JsonObject row = store.first("customers", c -> "c2".equals(str(c, "id")));
        ScreenSteps.await(() -> "13344445555".equals(str(row, "phone")));
        assertEquals("310101199303031234", str(row, "cardNo"));
    }

    /** The common customer's details, opened from the list and switched to editing. */
    private Activity editCommonCustomer(String name) {
        Activity home = ScreenSteps.startApp();
        Activity list = AppHarness.open(home, "/sto/client/normal");
        ScreenSteps.clickRow(list, name);
        Activity customer = ScreenSteps.next();
        awaitText(customer, "详情");
        ((TitleLayout) customer.findViewById(R.id.tl)).getRightImageView().performClick();
        shadowOf(customer.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        return customer;
    }

    /** J49 choose: a real-name customer found by part of the number is handed back to the caller. */
    @Test
    public void choosesACustomerByPartOfTheNumber() {
        Activity home = ScreenSteps.startApp();
        Activity choose = AppHarness.open(home, "/sto/client/choose");
        // The list follows the typed condition.
        ((EditText) choose.findViewById(R.id.et_condition)).setText("4444");
        ScreenSteps.clickRow(choose, "赵六");
        assertTrue(choose.isFinishing());
        RespFuzzyQueryRealnameBean.ListBean chosen = (RespFuzzyQueryRealnameBean.ListBean)
                shadowOf(choose).getResultIntent().getSerializableExtra("RespFuzzyQueryRealnameBean");
        assertEquals("13344445555", chosen.getMobile());
    }
}
