/*
 * Contract for a printer link: connect by MAC address and learn the outcome through the callback,
 * or disconnect.
 */
package cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol;

/**
 * 蓝牙协议
 */
public interface CNCBluetoothCentralManagerProtocol {

    void connectPrinter(String printerMac, ConnectCallback callback);//链接蓝牙需要实现的方法

    void disconnect();//断开蓝牙需要实现的方法

    interface ConnectCallback {
        void onConnectSuccess();

        void onConnectFail(String msg);
    }
}
