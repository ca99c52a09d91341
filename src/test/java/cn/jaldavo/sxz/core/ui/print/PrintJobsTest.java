package cn.jaldavo.sxz.core.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.bluetoothlib.printer.BluetoothHelper;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.ui.AddNetPrinterActivity;
import cn.jaldavo.sxz.core.ui.SelectPrinterActivity;
import cn.jaldavo.sxz.core.ui.SpScanPrint;
import cn.jaldavo.sxz.core.ui.orders.OrdersDetailsActivity;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.AddAccountActivity;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.CaiBirdESurfaceSingleActivity;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.ESufaceSingleAccessActivity;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.PrintSaveSpData;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;

import DorsaBex.KMPrinterHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The printing jobs through their screens, against the back-end stand-in and the printer
 * stand-ins: choose a printer (J42), bind a cloud printer (J43), batch print (J44), scan and
 * print (J45), the bill sources: listed, chosen and bought, a customer account and a partner
 * platform's site added (J46); an order printed from its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintJobsTest {
    private static final String KM_MAC = "00:11:22:33:44:66";

    private Application app;
    private Activity home;
    private static BackEnd backEnd;

    /** Before the app is made, so that it talks to the stand-in. */
    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    @Before
    public void setUp() throws Exception {
        // Each test prints from the seed's orders and sources.
        AppHarness.backEnd();
        // The app's singletons outlive a test's application; start each test afresh.
        for (Class<?> c : new Class<?>[]{CommonDbManager.class, ScanDbManager.class, LoginUserManager.class,
                ScanRuleManager.class, BluetoothHelper.class, BluetoothPrinterManager.class, ViewClickUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == String.class ? "" : f.getType() == long.class ? 0L : f.getType() == c ? null : f.get(null));
                }
            }
        }
        home = AppHarness.startApp();
        app = RuntimeEnvironment.getApplication();
        PrintSaveSpData.clear();
    }

    private static BluetoothDevice printer(String mac, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.IMAGING));
        return device;
    }

    /** Picks the KM printer on the printer screen, as the courier does, and plays the ACL broadcast. */
    private SelectPrinterActivity choosePrinter(boolean showCloud) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        bonded.add(printer(KM_MAC, "KM-300S"));
        bonded.add(printer("00:11:22:33:44:77", "Phone-X"));
        shadowOf(adapter).setBondedDevices(bonded);

        SelectPrinterActivity screen = Robolectric.buildActivity(SelectPrinterActivity.class).setup().get();
        RecyclerView paired = screen.findViewById(R.id.rv_pairedDevice);
        waitFor(() -> {
            paired.measure(0, 0);
            paired.layout(0, 0, 480, 800);
            return paired.getChildCount() == 1;
        });
        assertEquals("KM-300S", ((TextView) paired.getChildAt(0).findViewById(R.id.tvPrinterName)).getText().toString());
        if (showCloud) {
            // A printer found nearby, not yet paired, is listed once; other devices are not.
            BluetoothDevice qr = printer("00:11:22:33:44:88", "QR-386A-02");
            for (BluetoothDevice found : new BluetoothDevice[]{qr, printer("00:11:22:33:44:99", "Phone-Y"), qr}) {
                screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
            }
            RecyclerView nearby = screen.findViewById(R.id.rv_discoverDevice);
            waitFor(() -> {
                nearby.measure(0, 0);
                nearby.layout(0, 0, 480, 800);
                return nearby.getChildCount() == 1;
            });
            assertEquals("QR-386A-02;00:11:22:33:44:88", ((TextView) nearby.getChildAt(0).findViewById(R.id.tvBlueTooth)).getText().toString());
            screen.findViewById(R.id.tvNetPrinter).performClick();
            RecyclerView cloud = screen.findViewById(R.id.rvNetPrinter);
            waitFor(() -> {
                cloud.measure(0, 0);
                cloud.layout(0, 0, 480, 800);
                return cloud.getChildCount() == 1;
            });
            assertEquals("张江驿站云打印机", ((TextView) cloud.getChildAt(0).findViewById(R.id.tvPrinterName)).getText().toString());
            screen.findViewById(R.id.tvBluePrinter).performClick();
        }
        paired.getChildAt(0).performClick();
        waitFor(screen::isFinishing);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer(KM_MAC, "KM-300S")));
        idle();
        assertTrue(BluetoothPrinterManager.getInstance().isConnected());
        return screen;
    }

    /** J42: the paired printers (not other devices) and the courier's cloud printers are listed; a tap connects. */
    @Test
    public void choosePrinterConnectsAndListsCloudPrinters() throws Exception {
        choosePrinter(true);
        assertEquals(0, KMPrinterHelper.getstatus());
    }

    /** J43: a scanned printer code binds the cloud printer; an unknown one is refused and scanning goes on. */
    @Test
    public void scannedCodeBindsCloudPrinter() throws Exception {
        AddNetPrinterActivity screen = Robolectric.buildActivity(AddNetPrinterActivity.class).setup().get();
        Thread.sleep(400);
        assertTrue(ScanController.handIn("CP9999"));
        waitFor(() -> "打印机识别码不存在".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(400);
        assertTrue(ScanController.handIn("CP1001"));
        waitFor(screen::isFinishing);
        Store store = backEnd.store();
        assertTrue(store.first("cloudPrinters", p -> "CP1001".equals(Store.str(p, "printKey"))
                && "31200101".equals(Store.str(p, "userCode"))) != null);
    }

    /** J44: the chosen orders get numbers from the chosen bill source and their labels reach the printer. */
    @Test
    public void batchPrintSendsLabelsWithNewNumbers() throws Exception {
        choosePrinter(false);
        JsonObject account = backEnd.store().first("billAccounts", a -> "BA4".equals(Store.str(a, "accountId")));
        PrintSaveSpData.putBillType(account.toString());
        int forms = Integer.parseInt(Store.str(account, "totalNum"));
        ArrayList<OrderRes> orders = new ArrayList<>();
        OrderRes order = new OrderRes(false, "");
        order.setOrderId("OD1001");
        order.setPayType("现付");
        order.setProductType("标准快递");
        order.setStatus("未完成");
        orders.add(order);
        Intent intent = new Intent(app, BatchPrintActivity.class).putParcelableArrayListExtra("orderRes", orders);
        BatchPrintActivity screen = Robolectric.buildActivity(BatchPrintActivity.class, intent).setup().get();
        TextView left = screen.findViewById(R.id.tv_price);
        waitFor(() -> String.valueOf(forms).equals(left.getText().toString()));

        int before = KMPrinterHelper.sent().length;
        // The device has been up a while: the double-tap guard measures from boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_confirm_print).performClick();
        JsonObject printed = backEnd.store().first("orders", o -> "OD1001".equals(Store.str(o, "orderId")));
        waitFor(() -> KMPrinterHelper.sent().length > before);
        String billCode = Store.str(printed, "billCode");
        byte[] all = KMPrinterHelper.sent();
        String label = new String(Arrays.copyOfRange(all, before, all.length), Charset.forName("GB18030"));
        assertTrue(label, label.contains(billCode) && label.contains("陈七") && label.contains("571 W01 C3"));
        assertEquals("1", Store.str(printed, "printCount"));
        assertEquals(String.valueOf(forms - 1), Store.str(account, "totalNum"));
    }

    /** J45: a scanned waybill number, in print mode, prints its order's label on the chosen printer. */
    @Test
    public void scannedWaybillPrintsItsLabel() throws Exception {
        waitFor(() -> ScanRuleManager.getInstance().isWaybillCode("773000000002"));
        choosePrinter(false);
        SpScanPrint.putType(true);
        ScanWayWillNoPrintActivity screen = Robolectric.buildActivity(ScanWayWillNoPrintActivity.class).setup().get();
        assertEquals("蓝牙|KM-300S", ((TextView) screen.findViewById(R.id.tvSelectPrint)).getText().toString());
        int before = KMPrinterHelper.sent().length;
        Thread.sleep(1100);
        assertTrue(ScanController.handIn("773000000002"));
        waitFor(() -> KMPrinterHelper.sent().length > before);
        byte[] all = KMPrinterHelper.sent();
        String label = new String(Arrays.copyOfRange(all, before, all.length), Charset.forName("GB18030"));
        assertTrue(label, label.contains("773000000002") && label.contains("周八") && label.contains("021 X02 A1"));
        JsonObject order = backEnd.store().first("orders", o -> "OD1002".equals(Store.str(o, "orderId")));
        assertEquals("1", Store.str(order, "printCount"));
    }

    /** A scanned order that cannot be printed (no print count) leaves scanning on: the next waybill still prints. */
    @Test
    public void scanGoesOnAfterAnOrderWithoutPrintCount() throws Exception {
        waitFor(() -> ScanRuleManager.getInstance().isWaybillCode("773000000002"));
        backEnd.store().first("orders", o -> "OD1003".equals(Store.str(o, "orderId"))).remove("printCount");
        choosePrinter(false);
        SpScanPrint.putType(true);
        Robolectric.buildActivity(ScanWayWillNoPrintActivity.class).setup();
        int before = KMPrinterHelper.sent().length;
        Thread.sleep(1100);
        assertTrue(ScanController.handIn("773000000001"));
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertTrue(ScanController.handIn("773000000002"));
        waitFor(() -> KMPrinterHelper.sent().length > before);
        byte[] all = KMPrinterHelper.sent();
        assertTrue(new String(Arrays.copyOfRange(all, before, all.length), Charset.forName("GB18030")).contains("773000000002"));
    }

    /** Printing an order from its own screen sends its label, with the order's data, to the printer. */
    @Test
    public void orderScreenPrintsItsLabel() throws Exception {
        choosePrinter(false);
        Activity screen = AppHarness.start(new Intent(home, OrdersDetailsActivity.class).putExtra("orderId", "OD1002"));
        TextView receiver = screen.findViewById(R.id.tv_receiver_name);
        waitFor(() -> receiver.getText().toString().contains("周八"));
        int before = KMPrinterHelper.sent().length;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_print).performClick();
        waitFor(() -> KMPrinterHelper.sent().length > before);
        byte[] all = KMPrinterHelper.sent();
        String label = new String(Arrays.copyOfRange(all, before, all.length), Charset.forName("GB18030"));
        assertTrue(label, label.contains("773000000002") && label.contains("周八") && label.contains("021 X02 A1"));
        // A first print, by the courier who holds the order.
        assertTrue(label, label.contains("31200101") && label.contains("第1次"));
        JsonObject order = backEnd.store().first("orders", o -> "OD1002".equals(Store.str(o, "orderId")));
        assertEquals("1", Store.str(order, "printCount"));
    }

    /** J44 on a cloud printer: an order that has its number is queued on the courier's cloud printer. */
    @Test
    public void batchPrintOnCloudPrinterQueuesTask() throws Exception {
        PrintSaveSpData.putPrintCode(2);
        PrintSaveSpData.putPrintKey("CP1002");
        PrintSaveSpData.putPrintName("张江驿站云打印机");
        PrintSaveSpData.putPrintType("1");
        ArrayList<OrderRes> orders = new ArrayList<>();
        OrderRes order = new OrderRes(false, "");
        order.setOrderId("OD1003");
        order.setBillCode("773000000001");
        order.setPayType("月结");
        order.setProductType("标准快递");
        order.setStatus("已完成");
        orders.add(order);
        Intent intent = new Intent(app, BatchPrintActivity.class).putParcelableArrayListExtra("orderRes", orders);
        BatchPrintActivity screen = Robolectric.buildActivity(BatchPrintActivity.class, intent).setup().get();
        assertEquals("云打印|张江驿站云打印机", ((TextView) screen.findViewById(R.id.tvSelectPrint)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_confirm_print).performClick();
        waitFor(() -> !backEnd.store().find("cloudPrintTasks", t -> "OD1003".equals(Store.str(t, "orderId"))).isEmpty());
        JsonObject task = backEnd.store().first("cloudPrintTasks", t -> "OD1003".equals(Store.str(t, "orderId")));
        assertEquals("CP1002", Store.str(task, "printKey"));
        assertEquals("773000000001", Store.str(task, "billCode"));
    }

    /**
     * J46: the bill sources screen, opened from batch printing, lists the store's sources by tab;
     * bought forms chosen there are paid from the wallet when the order prints.
     */
    @Test
    public void boughtFormsChosenFromSourcesArePaidWhenPrinted() throws Exception {
        choosePrinter(false);
        ArrayList<OrderRes> orders = new ArrayList<>();
        OrderRes order = new OrderRes(false, "");
        order.setOrderId("OD1001");
        order.setPayType("现付");
        order.setProductType("标准快递");
        order.setStatus("未完成");
        orders.add(order);
        Intent intent = new Intent(app, BatchPrintActivity.class).putParcelableArrayListExtra("orderRes", orders);
        BatchPrintActivity batch = Robolectric.buildActivity(BatchPrintActivity.class, intent).setup().get();
        batch.findViewById(R.id.rl_chose_billcode_type).performClick();
        Intent asked = next(batch);
        ESufaceSingleAccessActivity sources = (ESufaceSingleAccessActivity) AppHarness.start(asked);
        assertEquals("代收面单可用数量50客户名称：浦东电商|", rows(sources, 1, "浦东电商"));
        assertEquals("菜鸟号段可用数量100合作网点：上海徐汇网点-312002|", rows(sources, 2, "徐汇"));
        // The bought forms, ordered by their number: 国际面单, 普通面单, then the recycled ones.
        RecyclerView bought = list(sources, 0);
        assertEquals("国际面单单价：5.00元|自购面单普通面单单价：1.00元说明|回收面单普通面单可用数量30说明>|", rows(sources, 0, "回收面单"));
        bought.getChildAt(1).performClick();
        sources.mAdapter.getItem(0).getView().findViewById(R.id.tv_right).performClick();
        assertTrue(sources.isFinishing());
        shadowOf(batch).receiveResult(asked, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
        assertEquals("普通面单", ((TextView) batch.findViewById(R.id.tv_billType)).getText().toString());
        TextView cost = batch.findViewById(R.id.tv_price);
        waitFor(() -> "￥1.0".equals(cost.getText().toString()));

        int before = KMPrinterHelper.sent().length;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        batch.findViewById(R.id.tv_confirm_print).performClick();
        waitFor(() -> KMPrinterHelper.sent().length > before);
        JsonObject printed = backEnd.store().first("orders", o -> "OD1001".equals(Store.str(o, "orderId")));
        byte[] all = KMPrinterHelper.sent();
        String label = new String(Arrays.copyOfRange(all, before, all.length), Charset.forName("GB18030"));
        assertTrue(label, label.contains(Store.str(printed, "billCode")) && label.contains("陈七"));
        assertEquals("267.50", Store.str(backEnd.store().first("wallets", w -> "10086".equals(Store.str(w, "userId"))), "balance"));
        assertTrue(backEnd.store().first("bills", b -> "购买面单".equals(Store.str(b, "title"))) != null);
    }

    /** J46, add account: from the sources screen; only the customer's own password adds it, and the list shows it. */
    @Test
    public void addAccountNeedsCustomersPassword() throws Exception {
        ESufaceSingleAccessActivity sources = (ESufaceSingleAccessActivity) AppHarness.open(home, "/sto/setting/electron_form_source");
        rows(sources, 1, "浦东电商");
        TextView add = sources.mAdapter.getItem(1).getView().findViewById(R.id.tv_left);
        assertEquals("添加账号", add.getText().toString());
        add.performClick();
        Intent asked = next(sources);
        AddAccountActivity screen = (AddAccountActivity) AppHarness.start(asked);
        ((TextView) screen.findViewById(R.id.tv_bill_type)).setText("到付面单");
        ((EditText) screen.findViewById(R.id.et_code_or_name)).setText("312001");
        ((EditText) screen.findViewById(R.id.et_customer_name)).setText("张江书店");
        ((EditText) screen.findViewById(R.id.et_customer_pwd)).setText("wrong");
        screen.findViewById(R.id.btn_add).performClick();
        waitFor(() -> "客户名称或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_customer_pwd)).setText("zj888888");
        screen.findViewById(R.id.btn_add).performClick();
        waitFor(screen::isFinishing);
        JsonObject added = backEnd.store().first("billAccounts", a -> "张江书店".equals(Store.str(a, "cusName")));
        assertEquals("4", Store.str(added, "billType"));
        assertEquals("上海浦东网点", Store.str(added, "siteName"));
        shadowOf(sources).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(rows(sources, 1, "张江书店").contains("到付面单可用数量20客户名称：张江书店"));
    }

    /** J46, add account: a typed site code becomes the site's full name, even when memory is collected meanwhile. */
    @Test
    public void typedSiteCodeShowsTheSitesName() throws Exception {
        AddAccountActivity screen = (AddAccountActivity) AppHarness.open(home, "/sto/setting/electron_form_source/sto_add");
        EditText code = screen.findViewById(R.id.et_code_or_name);
        code.requestFocus();
        code.setText("312001");
        idle();
        screen.findViewById(R.id.et_customer_name).requestFocus();
        // The answer is posted to the main thread; memory is collected before it is handled.
        Thread.sleep(1000);
        System.gc();
        idle();
        assertEquals("上海浦东网点", code.getText().toString());
    }

    /** J46: a long press on an own account changes it (edit screen filled in from the row) or deletes it. */
    @Test
    public void accountIsChangedThenDeleted() throws Exception {
        ESufaceSingleAccessActivity sources = (ESufaceSingleAccessActivity) AppHarness.open(home, "/sto/setting/electron_form_source");
        rows(sources, 1, "浦东电商");
        list(sources, 1).getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_modify).performClick();
        Intent asked = next(sources);
        AddAccountActivity screen = (AddAccountActivity) AppHarness.start(asked);
        assertEquals("修改", ((TextView) screen.findViewById(R.id.btn_add)).getText().toString());
        assertEquals("上海浦东网点", ((EditText) screen.findViewById(R.id.et_code_or_name)).getText().toString());
        assertEquals("浦东电商", ((EditText) screen.findViewById(R.id.et_customer_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.tv_bill_type)).setText("大客户面单");
        ((EditText) screen.findViewById(R.id.et_code_or_name)).setText("312002");
        ((EditText) screen.findViewById(R.id.et_customer_name)).setText("徐汇大客户");
        ((EditText) screen.findViewById(R.id.et_customer_pwd)).setText("xh666666");
        screen.findViewById(R.id.btn_add).performClick();
        waitFor(screen::isFinishing);
        shadowOf(sources).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("大客户面单可用数量200客户名称：徐汇大客户|", rows(sources, 1, "徐汇大客户"));
        assertEquals("7", Store.str(backEnd.store().first("billAccounts", a -> "BA4".equals(Store.str(a, "accountId"))), "billType"));

        list(sources, 1).getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals("暂无数据|", rows(sources, 1, "暂无数据"));
        assertTrue(backEnd.store().find("billAccounts", a -> "2".equals(Store.str(a, "sourceType"))).isEmpty());
    }

    /** J46, the partner platform: with its access token the courier picks a cooperating site, whose forms become a source. */
    @Test
    public void partnerPlatformSiteBecomesBillSource() throws Exception {
        ESufaceSingleAccessActivity sources = (ESufaceSingleAccessActivity) AppHarness.open(home, "/sto/setting/electron_form_source");
        rows(sources, 2, "上海徐汇网点");
        sources.mAdapter.getItem(2).getView().findViewById(R.id.tv_left).performClick();
        Intent asked = next(sources);
        CaiBirdESurfaceSingleActivity screen = (CaiBirdESurfaceSingleActivity) AppHarness.start(asked);
        ((EditText) screen.findViewById(R.id.et_accessToken)).setText("pt-31200101-7c2e");
        screen.findViewById(R.id.ll_chose_site).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                list[0] = d.isShowing() && list[0] == null ? d.findViewById(R.id.recyclerView) : list[0];
            }
            return list[0] != null;
        });
        RecyclerView sites = list[0];
        waitFor(() -> {
            sites.measure(0, 0);
            sites.layout(0, 0, 480, 800);
            return sites.getChildCount() == 2;
        });
        sites.getChildAt(1).performClick();
        assertEquals("上海闵行网点-312003", ((TextView) screen.findViewById(R.id.tv_cooperative)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);
        JsonObject source = backEnd.store().first("billAccounts", a -> "312003".equals(Store.str(a, "cooperSiteCode")));
        assertEquals("3", Store.str(source, "sourceType"));
        shadowOf(sources).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(rows(sources, 2, "上海闵行网点").contains("菜鸟号段可用数量60合作网点：上海闵行网点-312003"));
    }

    /** The intent the screen started (through the router's thread). */
    private static Intent next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The list on one tab of the sources screen, shown and laid out. */
    private static RecyclerView list(ESufaceSingleAccessActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        RecyclerView list = screen.mAdapter.getItem(tab).getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The visible texts of a tab's rows, a row ending in "|", once they hold the given text. */
    private static String rows(ESufaceSingleAccessActivity screen, int tab, String shown) throws Exception {
        String[] texts = new String[1];
        waitFor(() -> {
            RecyclerView list = list(screen, tab);
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts(list.getChildAt(i), all);
                all.append('|');
            }
            texts[0] = all.toString();
            return texts[0].contains(shown);
        }, texts);
        return texts[0];
    }

    private static void texts(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), all);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, new String[1]);
    }

    /** Waits until done; on a time-out, says what was last seen. */
    private static void waitFor(Callable<Boolean> done, String[] seen) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; seen: " + seen[0]);
            }
            idle();
            Thread.sleep(50);
        }
    }
}
