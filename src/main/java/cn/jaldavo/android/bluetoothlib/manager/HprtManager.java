package cn.jaldavo.android.bluetoothlib.manager;

import android.content.Context;

import LorlaRia.HPRTPrinterHelper;

import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;

/**
 * Drives the static HPRTPrinterHelper port of the HPRT (汉印) printers.
 */
public class HprtManager implements CNCBluetoothCentralManagerProtocol {

    private Context context;

    public HprtManager(Context context) {
        this.context = context;
    }

    @Override
    public void connectPrinter(String mac, ConnectCallback callback) {
        try {
            if (HPRTPrinterHelper.PortOpen("Bluetooth," + mac) == 0) {
                callback.onConnectSuccess();
            } else {
                callback.onConnectFail("连接失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onConnectFail("连接失败");
        }
    }

    @Override
    public void disconnect() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
