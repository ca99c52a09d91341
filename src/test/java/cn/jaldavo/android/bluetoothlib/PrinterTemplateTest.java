package cn.jaldavo.android.bluetoothlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothHelper;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.factory.BtpFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.HprtFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.KmFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.QRDeskFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.QrFactory;

import DorsaBex.KMPrinterHelper;
import LorlaRia.HPRTPrinterHelper;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * J47: a waybill label goes through the printer factory chosen by the device name, its template
 * builds the commands and the printer stand-in receives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterTemplateTest {
    private static final String MAC = "00:11:22:33:44:55";

    private final String[] result = new String[1];

    private PrintBean waybill() {
        PrintBean b = new PrintBean();
        b.setWayBillNumber("773001234567");
        b.setOrderNumber("O20261215001");
        b.setThreeCode("310 A01 B2 1234");
        b.setJbAddress("上海转运中心");
        b.setReceiveName("李四");
        b.setReceivePhoneNumber("13900000002");
        b.setReceiverAddress("上海市青浦区华新镇华志路1685号");
        b.setSendName("张三");
        b.setSendPhoneNumber("13900000001");
        b.setSendAddress("杭州市西湖区文三路100号");
        b.setCourierNumber("339");
        b.setPieceCode("8899");
        b.setPrintTime("2026-12-15 10:00");
        b.setMonthNumber("");
        b.setGoodsName("文件");
        b.setGoodsWeight("1.5");
        b.setGoodsUnit("kg");
        b.setPayType("到付");
        b.setTranFee("12");
        b.setOrderDate("2026-12-15");
        b.setAmount("12");
        b.setRemark("");
        b.setProductType("标准快递");
        b.setPrintNumber("1");
        return b;
    }

    /** Connects like the printer screen does, then plays the system's ACL broadcast. */
    private StoPrinterHelper connect(Activity activity, String name) {
        StoPrinterHelper helper = new StoPrinterHelper(activity);
        result[0] = null;
        helper.connectPrinter(MAC, name, new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
            @Override
            public void onConnectSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onConnectFail(String msg) {
                result[0] = msg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (!"ok".equals(result[0])) {
            return helper;
        }
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName(name);
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        return helper;
    }

    private Activity newActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothHelper.newInstance(activity);
        return activity;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, Charset.forName("GB18030"));
    }

    @Test
    public void waybillLabelReachesThePrinterChosenByType() throws Exception {
        final Activity activity = newActivity();
        BluetoothPrinterManager manager = BluetoothPrinterManager.getInstance();
        manager.registerPrinter("HM-A300", new HprtFactory(activity), 0);
        manager.registerPrinter("KM", new KmFactory(), 1);
        manager.registerPrinter("QR-386A", new QrFactory(), 2);
        manager.registerPrinter("QR380A", new QrFactory(), 4);
        manager.registerPrinter("BTP", new BtpFactory(), 3);
        manager.registerPrinter("QR-488", new QRDeskFactory(), 6);

        Object[][] printers = {
                {"HM-A300-7F", 0, (Callable<byte[]>) HPRTPrinterHelper::sent},
                {"KM-300S", 1, (Callable<byte[]>) KMPrinterHelper::sent},
                {"QR-386A-01", 2, (Callable<byte[]>) () -> QrFactory.getPrintPPCPL().sent()},
                {"QR380A-01", 4, (Callable<byte[]>) () -> QrFactory.getPrintPPCPL().sent()},
                {"BTP-2300E", 3, (Callable<byte[]>) () -> BtpFactory.getSnbcApplication().getConnect().sent()},
                {"QR-488-01", 6, (Callable<byte[]>) () -> QRDeskFactory.getPrintPort().sent()},
        };
        for (Object[] p : printers) {
            StoPrinterHelper helper = connect(activity, (String) p[0]);
            assertEquals(p[0] + " connects", "ok", result[0]);
            assertEquals(p[1], manager.getPrinterType());
            @SuppressWarnings("unchecked")
            Callable<byte[]> sink = (Callable<byte[]>) p[2];
            int before = sink.call().length;
            assertTrue(p[0] + " prints", helper.print(waybill(), false, 1));
            byte[] all = sink.call();
            String sent = text(Arrays.copyOfRange(all, before, all.length));
            assertTrue(p[0] + " got the waybill number: " + sent, sent.contains("773001234567"));
            assertTrue(p[0] + " got the receiver", sent.contains("李四"));
            helper.disconnect();
        }
    }

    @Test
    public void unknownPrinterAndMissingConnectionSendNothing() {
        Activity activity = newActivity();
        BluetoothPrinterManager.getInstance().registerPrinter("KM", new KmFactory(), 1);
        StoPrinterHelper helper = connect(activity, "PHONE-X");
        assertEquals(activity.getString(R.string.not_sup_device), result[0]);
        int before = KMPrinterHelper.sent().length;
        assertFalse(new StoPrinterHelper(activity).print(waybill(), false, 1));
        assertEquals(before, KMPrinterHelper.sent().length);
    }

    /** A long receiver address reaches the BTP label whole: each copy's lines follow on, none repeats. */
    @Test
    public void longAddressPrintsWholeOnTheBtpLabel() throws Exception {
        Activity activity = newActivity();
        BluetoothPrinterManager.getInstance().registerPrinter("BTP", new BtpFactory(), 3);
        StoPrinterHelper helper = connect(activity, "BTP-2300E");
        assertEquals("ok", result[0]);
        String address = "上海市青浦区华新镇华志路1685号申通快递大厦东区三号楼二单元五层五零八室仓库收发室一号窗";
        PrintBean bean = waybill();
        bean.setReceiverAddress(address);
        int before = BtpFactory.getSnbcApplication().getConnect().sent().length;
        assertTrue(helper.print(bean, false, 1));
        byte[] all = BtpFactory.getSnbcApplication().getConnect().sent();
        List<String> lines = Arrays.asList(text(Arrays.copyOfRange(all, before, all.length)).split("\r\n"));
        // 28 characters a line on the dispatch and sender's copies, 14 on the customer copy
        for (int width : new int[]{28, 14}) {
            for (int i = 0; i < address.length(); i += width) {
                String piece = address.substring(i, Math.min(i + width, address.length()));
                assertTrue(width + "@" + i + ": " + lines, lines.stream().anyMatch(l -> l.startsWith("TEXT") && l.endsWith("," + piece)));
            }
        }
        assertEquals(2, lines.stream().filter(l -> l.endsWith("," + address.substring(0, 28))).count());
        helper.disconnect();
    }

    /** Connecting again to the printer already connected answers at once, and a print started in that answer goes out. */
    @Test
    public void reconnectingTheConnectedPrinterPrintsFromTheCallback() {
        Activity activity = newActivity();
        BluetoothPrinterManager.getInstance().registerPrinter("KM", new KmFactory(), 1);
        connect(activity, "KM-300S");
        assertEquals("ok", result[0]);
        final StoPrinterHelper again = new StoPrinterHelper(activity);
        final boolean[] printed = new boolean[1];
        result[0] = null;
        int before = KMPrinterHelper.sent().length;
        again.connectPrinter(MAC, "KM-300S", new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
            @Override
            public void onConnectSuccess() {
                result[0] = "ok";
                printed[0] = again.print(waybill(), false, 1);
            }

            @Override
            public void onConnectFail(String msg) {
                result[0] = msg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", result[0]);
        assertTrue(printed[0]);
        assertTrue(text(Arrays.copyOfRange(KMPrinterHelper.sent(), before, KMPrinterHelper.sent().length)).contains("773001234567"));
        again.disconnect();
    }
}
