/*
 * Supplies a BtpManager as the connection manager. The manager is built on the first request and
 * reused by that factory afterwards, and one SNBCApplication is shared through a static accessor.
 */
package cn.jaldavo.android.bluetoothlib.printer.factory;

import cn.jaldavo.android.bluetoothlib.manager.BtpManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;
import cn.jaldavo.android.bluetoothlib.template.btp.SNBCApplication;

/**
 * 实现btp协议打印功能
 */
public class BtpFactory extends CNCPrinterFactory {

    private BtpManager btpManager;
    private static SNBCApplication snbcApplication;

    /**
     * Static, so every caller in the process gets the same SNBCApplication once the first call has
     * created it.
     */
    public static SNBCApplication getSnbcApplication() {
        if (snbcApplication == null) snbcApplication = new SNBCApplication();
        return snbcApplication;
    }

    @Override
    public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (btpManager == null)
            btpManager = new BtpManager();
        return btpManager;
    }
}
