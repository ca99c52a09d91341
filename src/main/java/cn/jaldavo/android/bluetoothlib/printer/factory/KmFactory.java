/*
 * Supplies a KmManager as the connection manager, creating it on the first call and returning the
 * same instance on every later call to this factory.
 */
package cn.jaldavo.android.bluetoothlib.printer.factory;

import cn.jaldavo.android.bluetoothlib.manager.KmManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

/**
 * 实现km协议打印功能
 */
public class KmFactory extends CNCPrinterFactory {

    private KmManager kmManager;

    @Override
    public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (kmManager == null) kmManager = new KmManager();
        return kmManager;
    }
}
