/*
 * Connects and disconnects a printer through the static KMPrinterHelper port, opened with a
 * "Bluetooth," prefix before the MAC; connection state lives in that helper, not in this class.
 */
package cn.jaldavo.android.bluetoothlib.manager;

import DorsaBex.KMPrinterHelper;

import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;

public class KmManager implements CNCBluetoothCentralManagerProtocol {

    @Override
    public void connectPrinter(String mac, ConnectCallback callback) {
        try {
            // A return code of 0 counts as success; any other code or any exception reports
            // failure.
            if ( KMPrinterHelper.PortOpen("Bluetooth,"+mac) == 0)
            {
                callback.onConnectSuccess();
            }
            else {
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
            KMPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
