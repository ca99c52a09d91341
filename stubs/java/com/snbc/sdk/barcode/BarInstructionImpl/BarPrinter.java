// Stand-in for the SNBC (新北洋) barcode-printer SDK's printer object. It keeps the label the app
// draws as one plain text command a line, and on print() sends the label, encoded in the
// connection's charset, over the (recording) BluetoothConnect. Not the vendor's instruction set.
package com.snbc.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.IBarInstruction.ILabelConfig;
import com.snbc.sdk.barcode.IBarInstruction.ILabelControl;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BarPrinter {
    private BluetoothConnect connect;
    private InstructionType instruction;
    private final StringBuilder label = new StringBuilder();

    private void add(Object... parts) {
        for (int i = 0; i < parts.length; i++) {
            label.append(i == 0 ? "" : (i == 1 ? " " : ",")).append(parts[i]);
        }
        label.append("\r\n");
    }

    public ILabelConfig labelConfig() {
        return new ILabelConfig() {
            @Override
            public void setPrintDirection(PrinterDirection direction) {
                add("DIRECTION", direction.ordinal());
            }
        };
    }

    public ILabelEdit labelEdit() {
        return new ILabelEdit() {
            @Override
            public void setColumn(int column, int gap) {
                add("COLUMN", column, gap);
            }

            @Override
            public void setLabelSize(int width, int height) {
                add("SIZE", width, height);
            }

            @Override
            public void printLine(int startX, int startY, int endX, int endY, int lineWidth) {
                add("LINE", startX, startY, endX, endY, lineWidth);
            }

            @Override
            public void printRectangle(int x, int y, int width, int height, int lineWidth) {
                add("BOX", x, y, width, height, lineWidth);
            }

            @Override
            public void printText(int x, int y, String font, String content, Rotation rotation, int horizontalScale, int verticalScale, int bold) {
                add("TEXT", x, y, font, rotation.ordinal(), horizontalScale, verticalScale, bold, content);
            }

            @Override
            public void printImage(int x, int y, Bitmap bitmap) {
                add("IMAGE", x, y, bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] content, int height, HRIPosition hri, int narrowWidth, int wideWidth) {
                try {
                    add("BARCODE", x, y, type, rotation.ordinal(), height, hri, narrowWidth, wideWidth,
                            new String(content, connect.getDecodeType()));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
    }

    public ILabelControl labelControl() {
        return new ILabelControl() {
            @Override
            public void print(int copies, int repeat) throws IOException {
                add("PRINT", copies, repeat);
                connect.write(label.toString().getBytes(connect.getDecodeType()));
                label.setLength(0);
            }
        };
    }

    public static class BarPrinterBuilder {
        private final BarPrinter printer = new BarPrinter();

        public void buildDeviceConnenct(BluetoothConnect connect) {
            printer.connect = connect;
        }

        public void buildInstruction(InstructionType instruction) {
            printer.instruction = instruction;
        }

        public BarPrinter getBarPrinter() {
            return printer;
        }
    }
}
