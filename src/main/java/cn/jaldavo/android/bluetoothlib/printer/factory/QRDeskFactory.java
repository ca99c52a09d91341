/*
 * Supplies a QrDeskManager as the connection manager, created once per factory, plus a PrintPort
 * shared across the process through a lazily filled static field.
 */
package cn.jaldavo.android.bluetoothlib.printer.factory;

import cn.jaldavo.android.bluetoothlib.manager.QrDeskManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

import com.qr.PrintPort;

/**
 * 实现qr桌面机协议打印功能
 */
public class QRDeskFactory extends CNCPrinterFactory {

    private QrDeskManager qr488Manager;
    private static PrintPort printPort;

    /**
     * Unlike the manager, this PrintPort lives in a static field, so every factory instance
     * returns the same one.
     */
    public static PrintPort getPrintPort() {
        if (printPort == null) printPort = new PrintPort();
        return printPort;
    }

    @Override
    public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (qr488Manager == null) qr488Manager = new QrDeskManager();
        return qr488Manager;
    }

}
