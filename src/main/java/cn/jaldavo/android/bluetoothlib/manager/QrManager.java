/*
 * Hands connect and disconnect to the shared PPCPL port from QrFactory and turns the boolean
 * result of connect into a success or failure callback; the class itself holds no state.
 */
package cn.jaldavo.android.bluetoothlib.manager;

import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.factory.QrFactory;

public class QrManager implements CNCBluetoothCentralManagerProtocol {
    @Override
    public void connectPrinter(String mac, ConnectCallback connectCallback) {
        boolean connect = QrFactory.getPrintPPCPL().connect(mac);
        if (connect) {
            connectCallback.onConnectSuccess();
        }else {
            connectCallback.onConnectFail("连接失败");
        }
    }

    @Override
    public void disconnect() {
        QrFactory.getPrintPPCPL().disconnect();
    }
}
