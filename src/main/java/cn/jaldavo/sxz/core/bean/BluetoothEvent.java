/*
 * Carries a Bluetooth device's name and address together with a StoPrinterHelper instance, in
 * public fields set by the constructor.
 */
package cn.jaldavo.sxz.core.bean;

import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;

public class BluetoothEvent {

    public String bluetoothName;
    public String bluetoothAddress;
    public StoPrinterHelper stoPrinterHelper;
    public BluetoothEvent(String name, String address, StoPrinterHelper helper) {
        this.bluetoothName = name;
        this.bluetoothAddress = address;
        this.stoPrinterHelper = helper;
    }

}
