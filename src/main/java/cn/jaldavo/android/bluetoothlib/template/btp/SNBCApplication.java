package cn.jaldavo.android.bluetoothlib.template.btp;

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

/**
 * Holds the connected SNBC (新北洋) printer, its connection and the charset its text is sent in.
 */
public class SNBCApplication {
    private BarPrinter printer;
    private BluetoothConnect connect;
    private String decodeType = "GB18030";

    public BarPrinter getPrinter() {
        return printer;
    }

    public void setPrinter(BarPrinter printer) {
        this.printer = printer;
    }

    public BluetoothConnect getConnect() {
        return connect;
    }

    public void setConnect(BluetoothConnect connect) {
        this.connect = connect;
    }

    public String getDecodeType() {
        return decodeType;
    }
}
