/*
 * Wraps one Activity's connection to a Bluetooth label printer and routes print jobs to the
 * template class that matches the printer type held by the BluetoothPrinterManager singleton. A
 * caller scans for or lists bonded devices, connects with connectPrinter, then calls print or
 * printQrCode. Both print methods refuse to run until isConnected is true. Connection results from
 * the factory's central manager are reposted to the main thread through mHandler. The isConnected
 * flag belongs to this helper instance, while the selected factory, printer type and connected
 * device live in the shared manager.
 */
package cn.jaldavo.android.bluetoothlib;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jaldavo.android.bluetoothlib.bean.PrintBean;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothHelper;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.bluetoothlib.printer.PrinterType;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.AbstractPrinterFactory;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.template.BtpPrintTemplate;
import cn.jaldavo.android.bluetoothlib.template.HanYPrintTemplate;
import cn.jaldavo.android.bluetoothlib.template.KmPrintTemplate;
import cn.jaldavo.android.bluetoothlib.template.QrPrintTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描 述 提供打印功能基本功能api
 */
public class StoPrinterHelper {
    /**
     * Used for string resources, toasts, runOnUiThread and the BluetoothHelper lookup. When it is
     * null, connectPrinter and the scan and bond methods return without doing anything, but print
     * and printQrCode require it to be non-null.
     */
    private Activity context;
    //是否连接了打印机
    public AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so connect results reach the caller on the UI thread whatever
     * thread the central manager reports them on.
     */
    private Handler mHandler;

    public StoPrinterHelper(Activity context) {
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 连接打印机
     *
     * @param bluetoothDeviceAddress
     * @param bluetoothDeviceName
     * @param callback
     */
    public void connectPrinter(String bluetoothDeviceAddress, String bluetoothDeviceName, final CNCBluetoothCentralManagerProtocol.ConnectCallback callback) {
        // An empty or null address throws. A null context returns without invoking the callback,
        // so the caller gets neither success nor failure.
        if (TextUtils.isEmpty(bluetoothDeviceAddress)) {
            throw new IllegalArgumentException("bluetooth device address can not be empty");
        } else if (context == null) {
            return;
        } else {
            //停止扫描
            BluetoothHelper.getInstance(context).stopScan();
            //判断这个打印机已经被连接
            JSONObject json = BluetoothPrinterManager.getInstance().getConnectedDevice();
            String oldBluetoothDeviceId = null;
            // If the manager's JSON has no address key, the JSONException is caught,
            // oldBluetoothDeviceId stays null, and a fresh connection follows.
            try {
                oldBluetoothDeviceId = json.getString("address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same address already connected reports success at once. A
            // different printer is disconnected first, so only one stays connected.
            if (!TextUtils.isEmpty(oldBluetoothDeviceId)) {
                if (oldBluetoothDeviceId.equals(bluetoothDeviceAddress)) {
                    // This early success is delivered synchronously on the calling thread, not
                    // posted through mHandler.
                    isConnected.set(true);
                    callback.onConnectSuccess();
                    return;
                } else {
                    // disconnect acts only while this instance's isConnected is true. When the
                    // flag is false, the call does nothing and the old device stays recorded in
                    // the manager.
                    disconnect();
                }
            }
            // The device name decides the printer model. An unknown name fails synchronously on
            // the calling thread with the not_sup_device string, and no connection is attempted.
            if (BluetoothPrinterManager.getInstance().getPrinter(bluetoothDeviceName) == null) {
                callback.onConnectFail(context.getString(R.string.not_sup_device));
                return;
            }
            // selectPrinterFactory must run before getSelectedPrinterFactory, which then returns
            // the factory chosen here. The central manager built from that factory performs the
            // actual connect.
            BluetoothPrinterManager.getInstance().selectPrinterFactory(bluetoothDeviceName);
            CNCBluetoothCentralManagerProtocol centralManager = BluetoothPrinterManager.getInstance().getSelectedPrinterFactory().createBluetoothCentralManager();
            // 连接打印机
            centralManager.connectPrinter(bluetoothDeviceAddress, new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                @Override
                public void onConnectFail(final String error) {
                    // The error text is forwarded unchanged, only moved onto the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onConnectFail(error);
                        }
                    });
                }

                @Override
                public void onConnectSuccess() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This runs before the caller's onConnectSuccess. Inside that callback,
                            // isConnected already reads true.
                            isConnected.set(true);
                            callback.onConnectSuccess();
                        }
                    });
                }

            });

        }
    }

    /**
     * 打印大头笔
     *
     * @param bigpenBean
     * @param isSuper
     * @param type
     */
    public boolean print(PrintBean bigpenBean, boolean isSuper, int type) {
        // runOnUiThread lets this toast work when print is called off the main thread. The method
        // then returns false without touching the printer.
        if (!isConnected.get()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请先连接打印机", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        // The model is read from the shared manager on every call, so it follows the factory last
        // selected in connectPrinter.
        int printerType = BluetoothPrinterManager.getInstance().getPrinterType();
        boolean printerSucc = false;
        // type 0 picks each model's printNew-style template, and any other value, not just 1,
        // prints the waybill layout. BTP and QR488_588 call the same method in both branches. For
        // example, type 2 on a KM300BU printer calls KmPrintTemplate.printOneUnited.
        if (type == 0) {
            switch (printerType) {
                case PrinterType.HMA350:
                    printerSucc = HanYPrintTemplate.printNew(context, bigpenBean, isSuper);
                    break;
                case PrinterType.KM300:
                    printerSucc = KmPrintTemplate.printNew(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR386:
                    printerSucc = QrPrintTemplate.printNew386(context, bigpenBean, isSuper);
                    break;
                case PrinterType.BTP:
                    printerSucc = BtpPrintTemplate.STOexpressForSNBC(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR380:
                    printerSucc = QrPrintTemplate.printNew380(context, bigpenBean, isSuper);
                    break;
                case PrinterType.KM300BU:
                    printerSucc = KmPrintTemplate.printNew(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR488_588:
                    printerSucc = QrPrintTemplate.print488And588(context, bigpenBean, isSuper);
                    break;
                // An unlisted printer type leaves printerSucc false, so the caller sees a failure
                // with no toast.
                default:
                    break;
            }
        } else {
            //打印面单
            switch (printerType) {
                case PrinterType.HMA350:
                    printerSucc = HanYPrintTemplate.printOneUnited(context, bigpenBean, isSuper);
                    break;
                case PrinterType.KM300:
                    printerSucc = KmPrintTemplate.printOneUnited(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR386:
                    printerSucc = QrPrintTemplate.printOneUnited386(context, bigpenBean, isSuper);
                    break;
                case PrinterType.BTP:
                    printerSucc = BtpPrintTemplate.STOexpressForSNBC(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR380:
                    printerSucc = QrPrintTemplate.printOneUnited380(context, bigpenBean, isSuper);
                    break;
                case PrinterType.KM300BU:
                    printerSucc = KmPrintTemplate.printOneUnited(context, bigpenBean, isSuper);
                    break;
                case PrinterType.QR488_588:
                    printerSucc = QrPrintTemplate.print488And588(context, bigpenBean, isSuper);
                    break;
                default:
                    break;
            }
        }


        // The result is whatever the chosen template returned. This method adds no retry or
        // message of its own.
        return printerSucc;
    }

    /**
     * 用户信息二维码打印
     *
     * @param userInfoBean
     * @param qrCode
     */
    public boolean printQrCode(UserPrintBean userInfoBean, Bitmap qrCode) {
        // Same connection guard and toast as in print.
        if (!isConnected.get()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请先连接打印机", Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        int printerType = BluetoothPrinterManager.getInstance().getPrinterType();
        boolean printerSucc = false;

        // QR386 and QR380 share one template, and neither passes the context. KM300BU and
        // QR488_588 are not listed here, so they fall to default and return false.
        switch (printerType) {
            case PrinterType.HMA350:
                printerSucc = HanYPrintTemplate.printQrCode(context, userInfoBean, qrCode);
                break;
            case PrinterType.KM300:
                printerSucc = KmPrintTemplate.printQrCode(context, userInfoBean, qrCode);
                break;
            case PrinterType.QR386:
                printerSucc = QrPrintTemplate.printQrCode(userInfoBean, qrCode);
                break;
            case PrinterType.BTP:
                printerSucc = BtpPrintTemplate.STOexpressForSNBC(userInfoBean, qrCode);
                break;
            case PrinterType.QR380:
                printerSucc = QrPrintTemplate.printQrCode(userInfoBean, qrCode);
                break;
            default:
                break;

        }


        return printerSucc;
    }

    /**
     * 断开打印机的连接
     */
    public void disconnect() {
        // Does nothing unless this instance believes it is connected.
        if (isConnected.get()) {
            AbstractPrinterFactory printerFactory = BluetoothPrinterManager.getInstance().getSelectedPrinterFactory();
            if (printerFactory != null) {
                // The central manager is fetched from the factory again here, since this helper
                // keeps no reference to the one used in connectPrinter. The manager is marked
                // disconnected only after that disconnect call.
                CNCBluetoothCentralManagerProtocol centralManager = printerFactory.createBluetoothCentralManager();
                if (centralManager != null) {
                    centralManager.disconnect();
                    BluetoothPrinterManager.getInstance().setDisconnected();
                }

            }
            // Cleared even when no factory or central manager was found, so print and printQrCode
            // refuse to run afterwards in every case.
            isConnected.set(false);
        }
    }

    /**
     * Keeps bonded devices whose names start with HM, KM, QR or BTP, matched case-sensitively, and
     * drops null or unnamed devices. For example, devices named KM300-01 and Speaker give a
     * one-item list. Returns an empty list when nothing matches, and null only when context is
     * null.
     */
    public List<BluetoothDevice> getMyBondBluetooth() {
        if (context == null) {
            return null;
        }
        List<BluetoothDevice> list = BluetoothHelper.getInstance(context).getMyBondBluetooth();
        List<BluetoothDevice> resultList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BluetoothDevice d : list) {
                if (d != null&&!TextUtils.isEmpty(d.getName())) {
                    if(d.getName().startsWith("HM")||d.getName().startsWith("KM")||d.getName().startsWith("QR")||d.getName().startsWith("BTP")){
                        resultList.add(d);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 监听广播
     *
     * @param listener
     */
    public void setBluetoohChangeState(BluetoothHelper.BluthoothStateChangeListener listener) {
        // Silently ignored without a context. Otherwise the listener is handed to the
        // BluetoothHelper instance obtained for this context.
        if (context == null) {
            return;
        }
        BluetoothHelper.getInstance(context).setBluthoothStateChangeListener(listener);
    }

    //启动扫描
    public void startScan(BluetoothHelper.DeviceAddedListener listener) {
        if (context == null) {
            return;
        }
        BluetoothHelper helper = BluetoothHelper.getInstance(context);
        // The listener is set before scanDevice, so devices found right away are reported to it.
        helper.setDeviceAddedListener(listener);
        helper.scanDevice();

    }

    //停止扫描
    public void stopScan() {
        if (context == null) {
            return;
        }
        BluetoothHelper.getInstance(context).stopScan();
    }


}
