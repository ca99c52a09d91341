package cn.jaldavo.sxz.core.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SmartOrderConfig;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static cn.jaldavo.sxz.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The pickup-order jobs from the app's start, against the back-end stand-in's order store. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    /** Lets the stand-in's answers arrive and their callbacks run on the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            AppHarness.idle();
            Thread.sleep(30);
        }
        AppHarness.idle();
    }

    static JsonObject order(String orderId) {
        return backEnd.store().first("orders", o -> orderId.equals(str(o, "orderId")));
    }

    /** Sender and receiver from the recognised text, then the order is sent and kept open. */
    @Test
    public void createdOrderIsListed() throws Exception {
        Activity home = AppHarness.startApp();
        Activity create = AppHarness.open(home, "/sto/order/create");
        settle();
        // Required fields: no order without a sender, no sender without a name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        create.findViewById(R.id.textButtonSubmit).performClick();
        assertEquals("请输入您的寄件地址", ShadowToast.getTextOfLatestToast());
        Activity sender = tap(create, R.id.ll_from);
        sender.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fillAddress(sender, "孙一", "13911112222", "张江路300号");
        fillAddress(tap(create, R.id.ll_to), "钱二", "13533334444", "文一路9号");
        settle();
        // The back end's quote for the first kilo within Shanghai.
        assertTrue(AppHarness.visibleTexts(create).toString(), AppHarness.visibleTexts(create).contains("官方报价：8.00 元"));
        ((EditText) create.findViewById(R.id.etWeight)).setText("2");
        // A second apart, so the double-tap guard lets the tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        create.findViewById(R.id.textButtonSubmit).performClick();
        settle();
        JsonObject created = backEnd.store().first("orders", o -> "孙一".equals(str(o, "senderName")));
        assertEquals("钱二", str(created, "recName"));
        assertEquals("0", str(created, "billCodeStatus"));
        assertEquals("31200101", str(created, "empCode"));

        // The pickup list's first tab shows the open orders, newest first: the new one sorts after
        // the seed's orders of a later hour today, so the list is scrolled until it shows.
        Activity orders = AppHarness.open(home, "/sto/collect_task");
        settle();
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(backEnd.store().find("orders", o -> "0".equals(str(o, "billCodeStatus"))).size(),
                list.getAdapter().getItemCount());
        List<String> texts = AppHarness.visibleTexts(orders);
        for (int i = 0; i < list.getAdapter().getItemCount() && !texts.contains("孙一 13911112222"); i++) {
            list.scrollToPosition(i);
            AppHarness.idle();
            texts = AppHarness.visibleTexts(orders);
        }
        assertTrue(texts.toString(), texts.contains("孙一 13911112222"));
    }

    /** The open orders' sort panel offers no completion time, which they don't have yet. */
    @Test
    public void openOrdersSortWithoutCompletionTime() throws Exception {
        Activity orders = AppHarness.open(AppHarness.startApp(), "/sto/collect_task");
        settle();
        ((ViewPager) orders.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.ll_orderby).performClick();
        settle();
        List<String> texts = AppHarness.visibleTexts(orders);
        assertTrue(texts.toString(), texts.contains("下单时间最近") && !texts.contains("完成时间最近"));
    }

    /**
     * Order state changes reach the store: a transfer hands the order to the chosen courier, a
     * bound waybill completes it, a cancel closes it with its reason, and a closed order refuses
     * a second change.
     */
    @Test
    public void transferAcceptAndCancelChangeTheStore() throws Exception {
        Activity home = AppHarness.startApp();

        // Transfer OD1001 to a courier picked on the search screen (event 35).
        Intent turn = new Intent(home, TurnToOthersActivity.class).putExtra("orderId", "OD1001").putExtra("reason", "不顺路");
        AppHarness.start(turn);
        Employee other = new Employee();
        other.setId("e2");
        other.setEmpCode("31200102");
        other.setEmpName("李小红");
        EventBus.getDefault().post(new MessageEvent<>(35, other));
        settle();
        assertEquals("31200102", str(order("OD1001"), "empCode"));
        JsonObject record = backEnd.store().first("transfers", t -> "OD1001".equals(str(t, "orderNo")));
        assertEquals("不顺路", str(record, "reason"));
        Activity history = AppHarness.start(new Intent(home, TurnRecordActivity.class).putExtra("pos", 1));
        settle();
        List<String> texts = AppHarness.visibleTexts(history);
        assertTrue(texts.toString(), texts.contains("转单给谁：31200102") && texts.contains("转单原因：不顺路"));

        // Binding a waybill no. completes OD1002.
        List<String> answers = new ArrayList<>();
        OrderHelper.bindWaybillNo(home, "OD1002", "773000000009", new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                answers.add(s);
            }
        });
        settle();
        assertEquals("1", str(order("OD1002"), "billCodeStatus"));
        assertEquals("773000000009", str(order("OD1002"), "billCode"));

        // A new open order is cancelled; the completed one stays as it is.
        String open = "OD" + backEnd.store().nextId();
        JsonObject row = order("OD1002").deepCopy();
        row.addProperty("orderId", open);
        row.addProperty("billCodeStatus", "0");
        backEnd.store().table("orders").add(row);
        // Its pickup window moves first.
        OrderHelper.updateFetchDate(home, open, "2026-12-16 09:00", "2026-12-16 11:00", new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                answers.add(s);
            }
        });
        settle();
        assertEquals("2026-12-16 11:00", str(order(open), "fetchEndDate"));
        OrderHelper.cancelOrder(home, open);
        OrderHelper.cancelOrder(home, "OD1002");
        settle();
        assertEquals("2", str(order(open), "billCodeStatus"));
        assertEquals("不想寄了", str(order(open), "cancelReason"));
        assertEquals("1", str(order("OD1002"), "billCodeStatus"));
    }

    /**
     * Freight collection: cash is taken at once; a QR payment stays unpaid while the payer has not
     * paid (the screen keeps polling), and the success page follows once the payment is made.
     */
    @Test
    public void freightCashAndQrPayment() throws Exception {
        Activity home = AppHarness.startApp();
        Activity cash = AppHarness.start(new Intent(home, CashReceiptsActivity.class)
                .putExtra("orderId", "OD1003").putExtra("realPrice", "12"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cash.findViewById(R.id.btnCash).performClick();
        settle();
        assertEquals("1", str(order("OD1003"), "payStatus"));
        assertEquals(SuccessReceiptsActivity.class.getName(),
                shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        Activity qr = AppHarness.start(new Intent(home, QrcodeReceiptsActivity.class)
                .putExtra("orderId", "OD1002").putExtra("realPrice", "15"));
        settle();
        JsonObject payment = backEnd.store().first("payments", p -> "unpaid".equals(str(p, "status")));
        assertTrue(String.valueOf(payment.get("orderNos")).contains("OD1002"));
        poll();
        assertTrue(!qr.isFinishing() && !"1".equals(str(order("OD1002"), "payStatus")));

        payment.addProperty("status", "paid");
        poll();
        assertTrue(qr.isFinishing());
        assertEquals("1", str(order("OD1002"), "payStatus"));
    }

    /** Lets the payment poll (5 s apart) ask the stand-in again. */
    static void poll() throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            settle();
        }
    }

    /** Real-name check of the sender: a wrong ID number is refused; a right one verifies the order. */
    @Test
    public void realNameRefusesAWrongIdAndVerifiesTheOrder() throws Exception {
        Activity home = AppHarness.startApp();
        Activity auth = AppHarness.start(new Intent(home, OrderRealNameAuthActivity.class)
                .putExtra("orderId", "OD1002").putExtra("mobile", "13700137000"));
        ((EditText) auth.findViewById(R.id.etName)).setText("王五");
        ((EditText) auth.findViewById(R.id.etIdCard)).setText("310101199001011230");
        auth.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, str(order("OD1002"), "isAuth"));

        ((EditText) auth.findViewById(R.id.etIdCard)).setText("310101199001011234");
        auth.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("1", str(order("OD1002"), "isAuth"));
        assertTrue(auth.isFinishing());
        assertEquals("王五", str(backEnd.store().first("realNames", n -> "13700137000".equals(str(n, "mobile"))), "name"));
    }

    /** Excel import: the sheet's rows become receivers on the create-order screen. */
    @Test
    public void excelRowsBecomeReceivers() throws Exception {
        Activity home = AppHarness.startApp();
        Activity create = AppHarness.open(home, "/sto/order/create");
        settle();
        Activity batch = AppHarness.open(create, "/sto/order/excel_import");
        File sheet = new File(batch.getCacheDir(), "receivers.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sheet))) {
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write(("<worksheet><sheetData>"
                    + "<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>收件人姓名</t></is></c><c r=\"B1\" t=\"inlineStr\"><is><t>手机</t></is></c><c r=\"C1\" t=\"inlineStr\"><is><t>地址</t></is></c><c r=\"D1\" t=\"inlineStr\"><is><t>物品</t></is></c><c r=\"E1\" t=\"inlineStr\"><is><t>重量</t></is></c></row>"
                    + "<row r=\"2\"><c r=\"A2\" t=\"inlineStr\"><is><t>周一</t></is></c><c r=\"B2\"><v>13511112222</v></c><c r=\"C2\" t=\"inlineStr\"><is><t>上海市上海市徐汇区漕溪北路1号</t></is></c><c r=\"D2\"><v>4</v></c><c r=\"E2\"><v>2.5</v></c></row>"
                    + "<row r=\"3\"><c r=\"A3\" t=\"inlineStr\"><is><t>吴二</t></is></c><c r=\"B3\"><v>13533334444</v></c><c r=\"C3\" t=\"inlineStr\"><is><t>上海市上海市浦东新区科苑路2号</t></is></c></row>"
                    + "</sheetData></worksheet>").getBytes(StandardCharsets.UTF_8));
        }
        ((BatchLoadExcelActivity) batch).onActivityResult(76, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        settle();
        assertTrue(batch.isFinishing());
        List<String> texts = AppHarness.visibleTexts(create);
        assertTrue(texts.toString(), texts.contains("周一  13511112222") && texts.contains("吴二  13533334444"));
        // The row's weight comes along with it.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("2.5kg")));
    }

    /** Online-payment receipts: the order-collection page lists the courier's unpaid orders. */
    @Test
    public void receiptsListTheUnpaidOrders() throws Exception {
        Activity home = AppHarness.startApp();
        Activity receipts = AppHarness.open(home, "/sto/online_payment");
        ((ViewPager) receipts.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        List<String> texts = AppHarness.visibleTexts(receipts);
        int unpaid = backEnd.store().find("orders", o -> "31200101".equals(str(o, "empCode"))
                && !"1".equals(str(o, "payStatus"))).size();
        RecyclerView list = receipts.findViewById(R.id.recyclerView);
        assertEquals(texts.toString(), unpaid, list.getAdapter().getItemCount());
    }

    /** Smart-assistant settings are kept: a switched option and the copy count show on reopening. */
    @Test
    public void smartAssistantSettingsAreKept() throws Exception {
        Activity home = AppHarness.startApp();
        Activity setting = AppHarness.open(home, "/sto/setting/smart_assistant");
        ((SwitchButton) setting.findViewById(R.id.print_safe_code)).setChecked(true);
        // The switch reports its new state when its animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        setting.findViewById(R.id.cb_one).performClick();
        assertTrue(SmartOrderConfig.isAllow(SmartOrderConfig.printSafeCode) && SmartOrderConfig.isAllow(SmartOrderConfig.printType));

        Activity again = AppHarness.open(home, "/sto/setting/smart_assistant");
        assertTrue(((SwitchButton) again.findViewById(R.id.print_safe_code)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_one)).isChecked());
        again.findViewById(R.id.cb_three).performClick();
        assertTrue(!SmartOrderConfig.isAllow(SmartOrderConfig.printType));
    }

    /** Taps the view and starts the screen that the tap opens. */
    static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        AppHarness.idle();
        return AppHarness.start(shadowOf(from).getNextStartedActivity());
    }

    /** Fills the address from the typed text, as 识别 reads it, and saves it. */
    private static void fillAddress(Activity screen, String name, String mobile, String address) throws Exception {
        ((EditText) screen.findViewById(R.id.et_identify_address2)).setText(name + " " + mobile + " 上海市浦东新区" + address);
        screen.findViewById(R.id.tv_identify_save).performClick();
        settle();
        screen.findViewById(R.id.btn_save).performClick();
        settle();
    }
}
