/*
 * Opens a Bluetooth link to a printer by MAC address through the SNBC SDK and builds a BarPrinter
 * on that link with the BPLC instruction set. Both the printer and the connection are stored in
 * the shared object from BtpFactory for later printing. The caller learns the outcome through
 * ConnectCallback, and disconnect closes the connection kept in the field.
 */
package cn.jaldavo.android.bluetoothlib.manager;

import android.bluetooth.BluetoothAdapter;

import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.factory.BtpFactory;

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

import java.io.IOException;

public class BtpManager implements CNCBluetoothCentralManagerProtocol {

    /**
     * Assigned before connect() is attempted, so disconnect can still reach it after connect()
     * throws; null until the first connectPrinter call.
     */
    private BluetoothConnect bluetoothConnect;

    @Override
    public void connectPrinter(String mac, ConnectCallback callback) {

        // If any step throws IOException, the stack trace is printed and the failure callback runs.
        try {
            bluetoothConnect = new BluetoothConnect(BluetoothAdapter.getDefaultAdapter(), mac);
            bluetoothConnect.DecodeType(BtpFactory.getSnbcApplication().getDecodeType());
            bluetoothConnect.connect();

            BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
            builder.buildDeviceConnenct(bluetoothConnect);
            builder.buildInstruction(InstructionType.valueOf(InstructionType.BPLC.name()));
            BarPrinter mPrinter = builder.getBarPrinter();

            // Reached only when connect() returned without an IOException; a failure earlier
            // leaves the previously stored printer and connection in place.
            BtpFactory.getSnbcApplication().setPrinter(mPrinter);
            BtpFactory.getSnbcApplication().setConnect(bluetoothConnect);
            if (InstructionType.valueOf(InstructionType.BPLC.name()) == InstructionType.BPLA) {
                callback.onConnectFail("打印机连接失败");
            }else {
                callback.onConnectSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onConnectFail("打印机连接失败");
        }
    }

    @Override
    public void disconnect() {
        // Null only when connectPrinter was never called or BluetoothConnect construction threw;
        // an IOException on close is printed and swallowed.
        if (bluetoothConnect != null) {
            try {
                bluetoothConnect.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
