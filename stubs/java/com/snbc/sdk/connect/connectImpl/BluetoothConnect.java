// Stand-in for the SNBC (新北洋) SDK's Bluetooth connection to a label printer. There is no
// printer here: it accepts a connection to any valid Bluetooth address and records every byte
// written to it, so a test can read what the printer was sent.
package com.snbc.sdk.connect.connectImpl;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BluetoothConnect {
    private final String address;
    private String decodeType = "GB18030";
    private boolean connected;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    public BluetoothConnect(BluetoothAdapter adapter, String address) {
        this.address = address;
    }

    public void DecodeType(String decodeType) {
        this.decodeType = decodeType;
    }

    public String getDecodeType() {
        return decodeType;
    }

    public void connect() throws IOException {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IOException("invalid bluetooth address " + address);
        }
        connected = true;
    }

    public void disconnect() throws IOException {
        connected = false;
    }

    public void write(byte[] data) throws IOException {
        if (!connected) {
            throw new IOException("printer not connected");
        }
        sent.write(data);
    }

    /** What the printer received so far. */
    public byte[] sent() {
        return sent.toByteArray();
    }
}
