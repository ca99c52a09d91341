package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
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

import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

        Activity add = AppHarness.open(list, "/sto/client/normal/add");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13877776666");
        ((EditText) add.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) add.findViewById(R.id.et_certificate_num)).setText("310101199303031234");
        ((TextView) add.findViewById(R.id.tv_pcd)).setText("上海市 上海市 浦东新区");
        ((EditText) add.findViewById(R.id.et_address)).setText("张江路77号");
        ((TitleLayout) add.findViewById(R.id.tl)).getRightTextView().performClick();
        ScreenSteps.await(add::isFinishing);

        JsonObject saved = store.first("customers", c -> "13877776666".equals(str(c, "phone")));
        assertNotNull(saved);
        assertEquals("孙七", str(saved, "name"));
        assertEquals("浦东新区", str(saved, "area"));
    }
}
