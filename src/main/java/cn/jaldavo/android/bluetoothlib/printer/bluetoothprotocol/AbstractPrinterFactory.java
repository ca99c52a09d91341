/*
 * Declares the single factory method that returns a printer Bluetooth connection manager.
 */
package cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol;

/**
 * 抽象工厂接口
 * 实现类可以获得蓝牙协议
 */
public interface AbstractPrinterFactory {

    CNCBluetoothCentralManagerProtocol createBluetoothCentralManager();
}
