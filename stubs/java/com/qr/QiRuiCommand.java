// Stand-in for the QR (启锐) desktop printer SDK's command builder: each call returns one
// TSPL-style text command, encoded in GB18030, for PrintPort.portSendCmd. Images are sent as a
// header with their size only. Not the vendor's byte-exact commands.
package com.qr;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

public class QiRuiCommand {
    private static final Charset GB = Charset.forName("GB18030");

    private static byte[] cmd(String text) {
        return (text + "\r\n").getBytes(GB);
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    public byte[] QiRui_CreatePage(int widthMm, int heightMm) {
        return cmd("SIZE " + widthMm + " mm," + heightMm + " mm");
    }

    public byte[] QiRui_Direction(int direction, int mirror) {
        return cmd("DIRECTION " + direction + "," + mirror);
    }

    public byte[] QiRui_Cut(boolean cut) {
        return cmd("SET CUTTER " + (cut ? "1" : "OFF"));
    }

    public byte[] QiRui_SetGap(boolean gap) {
        return cmd("SET GAP " + (gap ? "ON" : "OFF"));
    }

    public byte[] QiRui_Speed(int speed) {
        return cmd("SPEED " + speed);
    }

    public byte[] QiRui_Density(int density) {
        return cmd("DENSITY " + density);
    }

    public byte[] QiRui_Cls() {
        return cmd("CLS");
    }

    public byte[] QiRui_DrawPic(int x, int y, Bitmap bitmap) {
        return cmd("BITMAP " + x + "," + y + "," + bitmap.getWidth() + "," + bitmap.getHeight());
    }

    public byte[] QiRui_DrawBox(int x0, int y0, int x1, int y1, int thickness, int radius) {
        return cmd("BOX " + x0 + "," + y0 + "," + x1 + "," + y1 + "," + thickness + "," + radius);
    }

    public byte[] QiRui_DrawLine(int x, int y, int width, int height, int type) {
        return cmd("BAR " + x + "," + y + "," + width + "," + height);
    }

    public byte[] QiRui_Text(int x, int y, String font, int rotation, int xMul, int yMul, String text) {
        return QiRui_Text(x, y, font, rotation, xMul, yMul, false, text);
    }

    public byte[] QiRui_Text(int x, int y, String font, int rotation, int xMul, int yMul, boolean bold, String text) {
        return cmd("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMul + "," + yMul + "," + flag(bold) + ",\"" + text + "\"");
    }

    public byte[] QiRui_Textbox(int x, int y, String font, int rotation, boolean bold, int xMul, int yMul, int width, int lineSpace, String text) {
        return QiRui_Textbox(x, y, font, rotation, bold, xMul, yMul, width, lineSpace, false, text);
    }

    public byte[] QiRui_Textbox(int x, int y, String font, int rotation, boolean bold, int xMul, int yMul, int width, int lineSpace, boolean border, String text) {
        return cmd("BLOCK " + x + "," + y + "," + width + "," + lineSpace + ",\"" + font + "\"," + rotation + "," + xMul + "," + yMul + "," + flag(bold) + "," + flag(border) + ",\"" + text + "\"");
    }

    public byte[] QiRui_DrawBar(int x, int y, int codeType, int height, int narrow, int rotation, int wide, String content) {
        return cmd("BARCODE " + x + "," + y + ",\"128\"," + height + ",0," + rotation + "," + narrow + "," + wide + ",\"" + content + "\"");
    }

    public byte[] QiRui_DrawQRCode(int x, int y, int cellWidth, int rotation, int level, String content) {
        return cmd("QRCODE " + x + "," + y + "," + level + "," + cellWidth + "," + rotation + ",\"" + content + "\"");
    }

    public byte[] QiRui_PrintPage(int copies) {
        return cmd("PRINT " + copies);
    }
}
