package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.core.ui.customer.ScreenSteps;
import cn.jaldavo.sxz.core.ui.orders.ebay.EBayDetailsActivity;
import cn.jaldavo.sxz.server.BackEnd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static cn.jaldavo.sxz.core.ui.orders.OrderJobsTest.poll;
import static cn.jaldavo.sxz.core.ui.orders.OrderJobsTest.settle;
import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order details and edit, eBay order details, the electronic form, the AnYiDi QR scan and QR payments, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    private static JsonObject order(String orderId) {
        return backEnd.store().first("orders", o -> orderId.equals(str(o, "orderId")));
    }

    /** J27 search: by the mobile's last digits, then, with the condition switched, by the sender's name. */
    @Test
    public void ordersAreFoundByMobileAndBySender() throws Exception {
        Activity search = AppHarness.open(AppHarness.startApp(), "/sto/collect/search");
        EditText field = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        field.setText("9000");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "订单号：OD1001");

        search.findViewById(R.id.tv_condition).performClick();
        ListView conditions = (ListView) shadowOf(search.getApplication()).getLatestPopupWindow().getContentView();
        conditions.performItemClick(null, 3, 3);
        field.setText("王五");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "订单号：OD1002");
    }

    /** J37: an eBay order opens its own details from the pickup list and is cancelled with a reason. */
    @Test
    public void eBayOrderOpensFromTheListAndIsCancelled() throws Exception {
        Activity orders = AppHarness.open(AppHarness.startApp(), "/sto/collect_task");
        settle();
        RecyclerView list = ((ViewPager) orders.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        row(list, "钱三 13800138004").performClick();
        Activity details = started(orders.getApplication());
        settle();
        List<String> texts = AppHarness.visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("OD1004") && texts.contains("物品件数：2件")
                && texts.contains("发件地址：上海市上海市徐汇区漕溪北路1号"));

        ((ViewGroup) details.findViewById(R.id.title)).findViewById(R.id.title_iv_right).performClick();
        shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancle).performClick();
        Intent reasons = next(details);
        Activity reason = AppHarness.start(reasons);
        row(reason.findViewById(R.id.recyclerView), "客户取消寄件").performClick();
        reason.findViewById(R.id.btn).performClick();
        shadowOf(details).receiveResult(reasons, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        settle();
        assertEquals("2", str(order("OD1004"), "billCodeStatus"));
        assertEquals("客户取消寄件", str(order("OD1004"), "cancelReason"));
    }

    /** J37: a collected eBay order without its pickup photo yet shows its details and offers the upload. */
    @Test
    public void collectedEBayOrderOffersThePhotoUpload() throws Exception {
        JsonObject collected = order("OD1004").deepCopy();
        collected.addProperty("orderId", "OD1099");
        collected.addProperty("status", "已完成");
        backEnd.store().table("orders").add(collected);
        Activity home = AppHarness.startApp();
        ARouter.getInstance().build("/sto/collect/detail/ebay").withString("orderId", "OD1099").navigation(home);
        Activity details = AppHarness.start(next(home));
        settle();
        assertTrue(AppHarness.visibleTexts(details).toString(), AppHarness.visibleTexts(details).contains("OD1099"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn).getVisibility());
    }

    /** J37: the eBay details' call row waits for the order instead of closing the screen. */
    @Test
    public void eBayCallRowWaitsForTheOrder() throws Exception {
        Activity details = AppHarness.start(new Intent(AppHarness.startApp(), EBayDetailsActivity.class));
        details.findViewById(R.id.ll_call).performClick();
        assertTrue(!details.isFinishing());
    }

    /**
     * J28: an open order's details lead to its edit screen, which refuses a wrong phone number and
     * then changes the order.
     */
    @Test
    public void openOrderIsEditedFromItsDetails() throws Exception {
        Activity details = details(AppHarness.startApp(), "OD1001");
        List<String> texts = AppHarness.visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("李四") && texts.contains("13900139000"));
        menu(details, "编辑订单");
        Activity edit = AppHarness.start(next(details));
        settle();
        assertEquals("陈七", ((EditText) edit.findViewById(R.id.et_receiver_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_receiver_phone)).setText("1350013");
        edit.findViewById(R.id.btn).performClick();
        assertEquals("请输入正确的收件人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_receiver_phone)).setText("13500135009");
        ((EditText) edit.findViewById(R.id.et_receiver_address)).setText("文三路200号");
        edit.findViewById(R.id.btn).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("13500135009", str(order("OD1001"), "recMobile"));
        assertEquals("文三路200号", str(order("OD1001"), "recAddress"));
    }

    /** J28: a frequent customer from another province becomes the sender, and the order is re-quoted from there. */
    @Test
    public void chosenCustomerRequotesTheEditedOrder() throws Exception {
        JsonObject copy = order("OD1001").deepCopy();
        String id = "OD" + backEnd.store().nextId();
        copy.addProperty("orderId", id);
        backEnd.store().table("orders").add(copy);
        JsonObject line = new JsonObject();
        line.addProperty("originProvince", "浙江省");
        line.addProperty("destinationProvince", "浙江省");
        line.addProperty("initialUnitPrice", 6.0);
        line.addProperty("continuedWeightPrice", 1.0);
        line.addProperty("ageing", 12);
        line.addProperty("status", 1);
        backEnd.store().table("freightLines").add(line);
        Activity details = details(AppHarness.startApp(), id);
        menu(details, "编辑订单");
        Activity edit = AppHarness.start(next(details));
        settle();
        CommonCustomerRes.CommonCustomer customer = new Gson().fromJson("{\"name\":\"钱八\",\"phone\":\"13800138008\","
                + "\"province\":\"浙江省\",\"provinceCode\":\"330000\",\"city\":\"杭州市\",\"cityCode\":\"330100\","
                + "\"area\":\"西湖区\",\"areaCode\":\"330106\"}", CommonCustomerRes.CommonCustomer.class);
        // The frequent-customer page's answer (request 100).
        ((ChangeOrdersActivity) edit).onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", customer));
        settle();
        edit.findViewById(R.id.btn).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("浙江省", str(order(id), "sendProv"));
        assertEquals(7.0, Double.parseDouble(str(order(id), "tranFee")), 0.001);
    }

    /** J41: the sender is called directly, or through a safe number the back end binds to the order. */
    @Test
    public void senderIsCalledDirectlyOrThroughASafeNumber() throws Exception {
        Activity details = details(AppHarness.startApp(), "OD1001");
        details.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call).performClick();
        assertEquals("tel:13900139000", shadowOf(details).getNextStartedActivity().getData().toString());

        details.findViewById(R.id.iv_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.safeCall).performClick();
        settle();
        JsonObject safe = backEnd.store().first("safeNos", n -> "OD1001".equals(str(n, "orderNo")));
        assertEquals("13900139000", str(safe, "mobile"));
        assertEquals("tel:" + str(safe, "safeNo"), shadowOf(details).getNextStartedActivity().getData().toString());
    }

    /** J38: a printed order's menu shows its electronic form with the waybill no. and sender. */
    @Test
    public void printedOrderShowsItsElectronicForm() throws Exception {
        Activity details = details(AppHarness.startApp(), "OD1003");
        menu(details, "查看底单");
        Activity form = started(details.getApplication());
        List<String> texts = AppHarness.visibleTexts(form);
        assertTrue(texts.toString(), texts.contains("赵六 13600136000") && texts.contains("吴九 13500135003")
                && texts.contains("7730 0000 0001")
                && texts.contains("月结编号：MC3120"));
    }

    /** J40: the AnYiDi QR scan fills the sender's real name for the entered waybill (J34 sends it). */
    @Test
    public void anYiDiScanFillsTheSenderAndTheWaybillIsSent() throws Exception {
        Activity home = AppHarness.startApp();
        // The waybill rules come with the base data.
        for (int i = 0; i < 300 && DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class).getCount() == 0; i++) {
            settle();
        }
        Activity deliver = AppHarness.open(home, "/sto/real_name/post");
        EditText waybill = deliver.findViewById(R.id.etWaybillNo);
        waybill.setText("773000000005");
        waybill.onEditorAction(EditorInfo.IME_ACTION_DONE);
        deliver.findViewById(R.id.title_iv_right).performClick();
        RecyclerView menu = shadowOf(deliver.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        row(menu, "安易递扫码").performClick();
        Intent scan = next(deliver);
        Activity scanner = AppHarness.start(scan);
        // The scan screen drops codes decoded in its first 300 ms.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(ScanController.handIn("AYD7A3F90C2"));
        assertTrue(scanner.isFinishing());
        shadowOf(deliver).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        settle();
        assertEquals("孙七", ((EditText) deliver.findViewById(R.id.etName)).getText().toString());
        assertEquals("13566667777", ((EditText) deliver.findViewById(R.id.et_mobile)).getText().toString());
        assertEquals("330106********1230", ((EditText) deliver.findViewById(R.id.etIdCard)).getText().toString());

        // J34: with the goods type chosen the waybill is sent under the sender's real name, and
        // the real-name records list it.
        deliver.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());
        deliver.findViewById(R.id.ll_goodstype).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "衣物").performClick();
        deliver.findViewById(R.id.btn_submit).performClick();
        settle();
        JsonObject record = backEnd.store().first("realNameRecords", x -> "773000000005".equals(str(x, "mailNo")));
        assertEquals("孙七", str(record, "name"));
        assertEquals("衣物", str(record, "internalsName"));
        Activity records = AppHarness.open(deliver, "/sto/real_name/history");
        settle();
        row(records.findViewById(R.id.recyclerView), "773000000005");
    }

    /** 选择客户 on the real-name delivery screen fills the sender with the customer chosen. */
    @Test
    public void chosenCustomerFillsTheRealNameSender() throws Exception {
        JsonObject person = new JsonObject();
        person.addProperty("mobile", "13988887777");
        person.addProperty("name", "钱八");
        person.addProperty("valididcardType", "01");
        person.addProperty("valididcardCode", "330106199303031234");
        backEnd.store().table("realNames").add(person);
        try {
            Activity deliver = AppHarness.open(AppHarness.startApp(), "/sto/real_name/post");
            deliver.findViewById(R.id.tvSelectCustomers).performClick();
            Intent choose = next(deliver);
            Activity chooser = AppHarness.start(choose);
            ((EditText) chooser.findViewById(R.id.et_condition)).setText("8887");
            ScreenSteps.clickRow(chooser, "钱八");
            shadowOf(deliver).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
            assertEquals("钱八", ((EditText) deliver.findViewById(R.id.etName)).getText().toString());
            assertEquals("13988887777", ((EditText) deliver.findViewById(R.id.et_mobile)).getText().toString());
        } finally {
            backEnd.store().table("realNames").remove(person);
        }
    }

    /**
     * J35: the bank QR and the payer's bar code stay unpaid until the payer has paid (the
     * stand-in's payments table, which only the test sets); then the order is paid.
     */
    @Test
    public void cmbQrAndPayersBarCodeWaitForThePayer() throws Exception {
        Activity home = AppHarness.startApp();
        Activity cmb = AppHarness.start(new Intent(home, QrcodeCmbActivity.class)
                .putExtra("orderId", "OD1001").putExtra("realPrice", "8"));
        settle();
        JsonObject payment = backEnd.store().first("payments", p -> "CMBCHINA_QR".equals(str(p, "channel")));
        assertEquals("unpaid", str(payment, "status"));
        poll();
        assertTrue(!cmb.isFinishing() && !"1".equals(str(order("OD1001"), "payStatus")));
        payment.addProperty("status", "paid");
        poll();
        assertTrue(cmb.isFinishing());
        assertEquals("CMBCHINA_QR", str(order("OD1001"), "payChannel"));

        // The payer shows a bar code instead: the QR screen's scan button opens the scanner.
        Activity qr = AppHarness.start(new Intent(home, QrcodeReceiptsActivity.class)
                .putExtra("orderId", "OD1002").putExtra("realPrice", "15"));
        settle();
        qr.findViewById(R.id.ll_scan_pay).performClick();
        Activity scan = AppHarness.start(next(qr));
        Thread.sleep(350);
        assertTrue(ScanController.handIn("281234567890123456"));
        settle();
        assertTrue(!scan.isFinishing() && !"1".equals(str(order("OD1002"), "payStatus")));
        JsonObject payer = new JsonObject();
        payer.addProperty("authCode", "289876543210987654");
        payer.addProperty("status", "paid");
        backEnd.store().table("payments").add(payer);
        Thread.sleep(350);
        assertTrue(ScanController.handIn("289876543210987654"));
        settle();
        assertTrue(scan.isFinishing());
        assertEquals("ALIPAY_BAR_CODE", str(order("OD1002"), "payChannel"));
    }

    /**
     * J35: the payer's bar code shown again after it failed is dropped, and the scanner still
     * takes the payer's next code, which pays the order.
     */
    @Test
    public void repeatedPayerCodeLeavesTheScannerOpen() throws Exception {
        Activity home = AppHarness.startApp();
        Activity scan = AppHarness.start(new Intent(home, QrcodePaymentActivity.class)
                .putExtra("orderId", "OD1003").putExtra("realPrice", "12"));
        Thread.sleep(350);
        assertTrue(ScanController.handIn("281111111111111111"));
        settle();
        Thread.sleep(350);
        assertTrue(ScanController.handIn("281111111111111111"));
        settle();
        JsonObject payer = new JsonObject();
        payer.addProperty("authCode", "282222222222222222");
        payer.addProperty("status", "paid");
        backEnd.store().table("payments").add(payer);
        Thread.sleep(350);
        assertTrue(ScanController.handIn("282222222222222222"));
        settle();
        assertTrue(scan.isFinishing());
        assertEquals("ALIPAY_BAR_CODE", str(order("OD1003"), "payChannel"));
    }

    /** J34: the real-name records found by a waybill's last four digits stay when pulled to refresh. */
    @Test
    public void realNameRecordSearchKeepsItsRowsOnRefresh() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("name", "周九");
        record.addProperty("mailNo", "773000004321");
        record.addProperty("status", "1");
        record.addProperty("sysCreatetime", "2026-12-16 09:30:00");
        backEnd.store().table("realNameRecords").add(record);
        Activity search = AppHarness.open(AppHarness.startApp(), "/sto/real_name/search");
        ((EditText) search.findViewById(R.id.et_search)).setText("4321");
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard(search.getWindow().getDecorView())))
                .onKey(Keyboard.KEYCODE_DONE, new int[]{Keyboard.KEYCODE_DONE});
        settle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        row(list, "773000004321");

        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        row(list, "773000004321");
    }

    /** The goods screen opened without a receiver saves the goods type and weight picked. */
    @Test
    public void goodsScreenSavesWithoutAReceiver() {
        Activity goods = AppHarness.open(AppHarness.startApp(), "/business/order/GoodsTypeForecastWeight");
        goods.findViewById(R.id.ll_goodstype).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "衣物").performClick();
        ((EditText) goods.findViewById(R.id.etWeight)).setText("2.00");
        goods.findViewById(R.id.textButton).performClick();
        assertTrue(goods.isFinishing());
    }

    /** The order's details screen, loaded. */
    private static Activity details(Activity home, String orderId) throws InterruptedException {
        ARouter.getInstance().build("/sto/collect/detail").withString("orderId", orderId).navigation(home);
        Activity details = AppHarness.start(next(home));
        settle();
        return details;
    }

    /** Picks the entry of the details screen's top-right menu. */
    private static void menu(Activity details, String entry) {
        details.findViewById(R.id.title_iv_right).performClick();
        ListView menu = (ListView) shadowOf(details.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (entry.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + entry + " in the menu");
    }

    /** The row of the list that shows the text, laid out as on a screen. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The screen's own number keyboard. */
    private static KeyboardView keyboard(View view) {
        if (view instanceof KeyboardView) {
            return (KeyboardView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            KeyboardView found = keyboard(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The intent the screen has started, once ARouter's thread has handed it on. */
    static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            AppHarness.idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }

    /** Starts the screen a route without a context opened from the application. */
    static Activity started(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            AppHarness.idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return AppHarness.start(intent);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }
}
