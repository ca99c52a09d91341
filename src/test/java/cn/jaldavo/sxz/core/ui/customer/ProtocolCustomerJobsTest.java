package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.await;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.awaitText;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.clickRow;
import static cn.jaldavo.sxz.core.ui.customer.ScreenSteps.next;

/**
 * Protocol customers (J49): the courier's customers and applications, applying, and the
 * examination rules: an application under examination is approved (it becomes a protocol
 * customer) or rejected with a reason; one already examined can't be examined again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolCustomerJobsTest {

    private static Store store;

    @BeforeClass
    public static void backEnd() {
        store = AppHarness.backEnd().store();
    }

    private Map<String, JsonArray> before;

    @Before
    public void keepStore() {
        before = ScreenSteps.snapshot(store, "protocolApplies", "protocolCustomers");
    }

    @After
    public void restoreStore() {
        ScreenSteps.restore(store, before);
    }

    @Test
    public void listsCustomersAndApprovesAnApplication() {
        Activity home = ScreenSteps.startApp();
        Activity protocol = AppHarness.open(home, "/sto/client/protocol");
        awaitText(protocol, "张江书店");

        ((ViewPager) protocol.findViewById(R.id.vp)).setCurrentItem(1);
        clickRow(protocol, "浦东好物电商");
        Activity examine = next();
        awaitText(examine, "通过");
        examine.findViewById(R.id.tv_h_z).performClick();
        JsonObject application = store.first("protocolApplies", a -> "pa1".equals(str(a, "id")));
        await(() -> "1".equals(str(application, "auditState")));

        JsonObject customer = store.first("protocolCustomers", c -> "浦东好物电商".equals(str(c, "customerName")));
        assertNotNull(customer);
        // The details reload in the cooperating state, with the customer's code and QR code.
        awaitText(examine, str(customer, "customerCode"));
        assertEquals(View.VISIBLE, examine.findViewById(R.id.iv_qrCode).getVisibility());
    }

    @Test
    public void appliesThenRejectsWithAReasonOnlyOnce() {
        Activity home = ScreenSteps.startApp();
        Activity apply = AppHarness.open(home, "/sto/client/protocol/add");
        ((EditText) apply.findViewById(R.id.et_customerLinkMan)).setText("李经理");
        ((EditText) apply.findViewById(R.id.et_customerMobile)).setText("13611112222");
        ((EditText) apply.findViewById(R.id.et_customerName)).setText("科苑花店");
        ((EditText) apply.findViewById(R.id.et_customerFullName)).setText("上海科苑花店");
        ((TextView) apply.findViewById(R.id.tv_regions)).setText("上海市 上海市 浦东新区");
        ((EditText) apply.findViewById(R.id.et_address)).setText("科苑路1号");
        ((TitleLayout) apply.findViewById(R.id.tl)).getRightTextView().performClick();
        await(apply::isFinishing);
        JsonObject application = store.first("protocolApplies", a -> "科苑花店".equals(str(a, "customerName")));
        assertEquals("2", str(application, "auditState"));
        assertEquals("上海市上海市浦东新区科苑路1号", str(application, "address"));

        Intent examineIntent = new Intent(home, ProtocolCustomerDetailsActivity.class).putExtra("id", str(application, "id"));
        Activity examine = AppHarness.start(examineIntent);
        awaitText(examine, "拒绝");
        examine.findViewById(R.id.tv_refuse).performClick();
        Activity reject = next();
        // Without a reason the stand-in refuses, and the application stays under examination.
        reject.findViewById(R.id.btn_submit).performClick();
        ScreenSteps.settle(reject);
        assertEquals("2", str(application, "auditState"));

        ((EditText) reject.findViewById(R.id.et_cause)).setText("资料不全");
        reject.findViewById(R.id.btn_submit).performClick();
        await(() -> "0".equals(str(application, "auditState")));
        assertEquals("资料不全", str(application, "refuseReason"));
        assertNull(store.first("protocolCustomers", c -> "科苑花店".equals(str(c, "customerName"))));

        // Once rejected, it shows the reason and can't be examined again.
        Activity again = AppHarness.start(examineIntent);
        awaitText(again, "资料不全");
        reject.findViewById(R.id.btn_submit).performClick();
        ScreenSteps.settle(reject);
        assertEquals("0", str(application, "auditState"));
    }

    /**
     * J49 pick: the courier's protocol customers narrowed by a typed key (any part of the name,
     * contact, code, phone or address); the tapped one is handed back to the caller.
     */
    @Test
    public void picksAProtocolCustomerFoundByAKey() {
        JsonObject other = store.first("protocolCustomers", c -> "pa2".equals(str(c, "id"))).deepCopy();
        other.addProperty("id", "pa9");
        other.addProperty("customerName", "科苑花店");
        other.addProperty("linkMan", "李经理");
        other.addProperty("mobile", "13611112222");
        other.addProperty("address", "上海市浦东新区科苑路1号");
        other.addProperty("customerCode", "312001pa9");
        store.table("protocolCustomers").add(other);
        Activity home = ScreenSteps.startApp();
        Activity pick = AppHarness.open(home, "/sto/client/protocol/mine");
        awaitText(pick, "张江书店");
        awaitText(pick, "科苑花店");
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        EditText key = pick.findViewById(R.id.et_input);

        key.setText("1111");
        await(() -> list.getAdapter().getItemCount() == 1);
        key.setText("无此客户");
        awaitText(pick, "暂无“无此客户”相关的协议客户");
        key.setText("");
        await(() -> list.getAdapter().getItemCount() == 2);
        key.setText("科苑路");
        clickRow(pick, "科苑花店");
        assertTrue(pick.isFinishing());
        ProtocolCustomer chosen = shadowOf(pick).getResultIntent().getParcelableExtra("ProtocolCustomer");
        assertEquals("312001pa9", chosen.getCustomerCode());
    }

    /**
     * J50: a cooperating customer's monthly-settlement QR code screen, with its card number and
     * the QR code (made by the stand-in) that leads to the customer's order page.
     */
    @Test
    public void sendsTheMonthlySettlementCode() throws Exception {
        Activity home = ScreenSteps.startApp();
        Activity details = AppHarness.start(new Intent(home, ProtocolCustomerDetailsActivity.class)
                .putExtra(ProtocolCustomerDetailsActivity.CUSTOMER_CODE_KEY, "312001pa2"));
        awaitText(details, "张江书店");
        details.findViewById(R.id.iv_qrCode).performClick();
        Activity code = next();
        assertEquals(MonthSendCodeActivity.class, code.getClass());
        awaitText(code, "月结卡号：312001pa2");
        awaitText(code, "张江书店");
        ImageView qr = code.findViewById(R.id.iv_qrCode);
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("http://mobile-order.example/SalesOrder/Index?customerCode=312001pa2",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /** Details opened from an application (its id only) hand the loaded customer code on. */
    @Test
    public void sendsTheCodeOfDetailsOpenedByApplication() {
        Activity home = ScreenSteps.startApp();
        Activity details = AppHarness.start(new Intent(home, ProtocolCustomerDetailsActivity.class)
                .putExtra(ProtocolCustomerDetailsActivity.CUSTOMER_ID_KEY, "pa2"));
        awaitText(details, "312001pa2");
        details.findViewById(R.id.iv_qrCode).performClick();
        Activity code = next();
        awaitText(code, "月结卡号：312001pa2");
    }
}
