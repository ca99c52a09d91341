// Stand-in for the HPRT (汉印) portable printer SDK helper (HPRTPrinterHelper). There is no printer here: the
// port accepts a connection to any valid Bluetooth address, and the text (CPCL) and images the
// app sends are recorded, text in GB18030, images as an EG header with their size only.
package LorlaRia;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class HPRTPrinterHelper {
    private static boolean opened;
    private static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private static void send(String text) {
        if (opened) {
            byte[] bytes = text.getBytes(Charset.forName("GB18030"));
            sent.write(bytes, 0, bytes.length);
        }
    }

    /** Opens "Bluetooth,&lt;mac&gt;"; 0 on success, -1 otherwise. */
    public static int PortOpen(String portSetting) {
        String[] parts = portSetting.split(",", 2);
        opened = parts.length == 2 && "Bluetooth".equals(parts[0]) && BluetoothAdapter.checkBluetoothAddress(parts[1]);
        return opened ? 0 : -1;
    }

    public static boolean PortClose() {
        opened = false;
        return true;
    }

    /** 0 when ready, -1 when no port is open. */
    public static int getstatus() {
        return opened ? 0 : -1;
    }

    public static void printText(String text) {
        send(text);
    }

    public static void Expanded(String x, String y, Bitmap bitmap, int rotation) {
        send("EG " + (bitmap.getWidth() + 7) / 8 + " " + bitmap.getHeight() + " " + x + " " + y + "\r\n");
    }

    public static void Form() {
        send("FORM\r\n");
    }

    public static void Print() {
        send("PRINT\r\n");
    }

    /** What the printer received so far. */
    public static byte[] sent() {
        return sent.toByteArray();
    }
}
