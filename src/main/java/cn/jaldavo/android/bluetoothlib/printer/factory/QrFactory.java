/*
 * Supplies a QrManager as the connection manager, created once per factory, plus a single
 * process-wide PrintPP_CPCL handed out by a static getter.
 */
package cn.jaldavo.android.bluetoothlib.printer.factory;

import cn.jaldavo.android.bluetoothlib.manager.QrManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

import com.qr.print.PrintPP_CPCL;

/**
 * 工厂类
 */
public class QrFactory extends CNCPrinterFactory {

    private QrManager qrManager;
    private static PrintPP_CPCL printPP_cpcl;

    /**
     * Creates the PrintPP_CPCL on the first call; every later call, from any factory instance,
     * returns that same object.
     */
    public static PrintPP_CPCL getPrintPPCPL() {
        if (printPP_cpcl == null) printPP_cpcl = new PrintPP_CPCL();
        return printPP_cpcl;
    }

    @Override
    public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (qrManager == null) qrManager = new QrManager();
        return qrManager;
    }

}
