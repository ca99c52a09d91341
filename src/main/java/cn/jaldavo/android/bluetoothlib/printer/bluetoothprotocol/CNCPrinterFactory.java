package cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol;

/**
 * 实现抽象工厂接口类
 */
public abstract class CNCPrinterFactory implements AbstractPrinterFactory {

}
