// Stand-in for the QR (启锐) desktop label printer SDK's Bluetooth port. There is no printer here:
// it accepts a connection to any valid Bluetooth address and records every command sent to it.
package com.qr;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PrintPort {
    private boolean connected;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    public boolean connect(String mac) {
        connected = BluetoothAdapter.checkBluetoothAddress(mac);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean portSendCmd(List<byte[]> commands) {
        if (!connected) {
            return false;
        }
        for (byte[] command : commands) {
            sent.write(command, 0, command.length);
        }
        return true;
    }

    /** What the printer received so far. */
    public byte[] sent() {
        return sent.toByteArray();
    }
}
