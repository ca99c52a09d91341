/*
 * Supplies an HprtManager as the connection manager, built lazily from the Context given at
 * construction and reused afterwards.
 */
package cn.jaldavo.android.bluetoothlib.printer.factory;

import android.content.Context;

import cn.jaldavo.android.bluetoothlib.manager.HprtManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

/**
 * 实现Hprt协议打印功能
 */
public class HprtFactory extends CNCPrinterFactory {

    private HprtManager hprtManager;
    private Context context;

    public HprtFactory(Context context) {
        this.context = context;
    }

    @Override
    public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        // The stored context is only used on this first call; each later call on this factory
        // returns that same manager.
        if (hprtManager == null) hprtManager = new HprtManager(context);
        return hprtManager;
    }

}
