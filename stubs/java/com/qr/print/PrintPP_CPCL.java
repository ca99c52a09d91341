// Stand-in for the QR (启锐) portable printer SDK's CPCL page API. There is no printer here: it
// accepts a connection to any valid Bluetooth address, builds each page as CPCL text (GB18030)
// and records what print() sends. Images are sent as a header with their size only.
package com.qr.print;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class PrintPP_CPCL {
    private static final Charset GB = Charset.forName("GB18030");
    private boolean connected;
    private final StringBuilder page = new StringBuilder();
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private void add(String line) {
        page.append(line).append("\r\n");
    }

    public boolean connect(String mac) {
        connected = BluetoothAdapter.checkBluetoothAddress(mac);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    /** "OK" while connected, "Disconnected" otherwise. */
    public String printerStatus() {
        return connected ? "OK" : "Disconnected";
    }

    public void pageSetup(int width, int height) {
        page.setLength(0);
        add("! 0 200 200 " + height + " 1");
        add("PAGE-WIDTH " + width);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        add((rotate == 0 ? "TEXT " : "TEXT" + rotate * 90 + " ") + fontSize + " 0 " + x + " " + y + " " + text);
    }

    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        add("TEXTBOX " + width + " " + height);
        drawText(x, y, text, fontSize, rotate, bold, reverse, underline);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth);
    }

    public void drawBox(int lineWidth, int x0, int y0, int x1, int y1) {
        add("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        add("EG " + (width + 7) / 8 + " " + height + " " + x + " " + y);
    }

    public void drawBarCode(int x, int y, String text, int type, int rotate, int lineWidth, int height) {
        add((rotate == 0 ? "BARCODE" : "VBARCODE") + " 128 " + lineWidth + " 1 " + height + " " + x + " " + y + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int ver, int lel) {
        add("BARCODE QR " + x + " " + y + " M 2 U " + ver);
        add("MA," + text);
        add("ENDQR");
    }

    public void print(int rotate, int skip) {
        if (!connected) {
            return;
        }
        add("FORM");
        add("PRINT");
        byte[] bytes = page.toString().getBytes(GB);
        sent.write(bytes, 0, bytes.length);
        page.setLength(0);
    }

    /** What the printer received so far. */
    public byte[] sent() {
        return sent.toByteArray();
    }
}
