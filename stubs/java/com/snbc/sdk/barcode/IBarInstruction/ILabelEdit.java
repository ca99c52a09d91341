// Stand-in for the SNBC (新北洋) SDK's label editing interface: the drawing calls the app uses.
package com.snbc.sdk.barcode.IBarInstruction;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.Rotation;

public interface ILabelEdit {
    void setColumn(int column, int gap);

    void setLabelSize(int width, int height);

    void printLine(int startX, int startY, int endX, int endY, int lineWidth);

    void printRectangle(int x, int y, int width, int height, int lineWidth);

    void printText(int x, int y, String font, String content, Rotation rotation, int horizontalScale, int verticalScale, int bold);

    void printImage(int x, int y, Bitmap bitmap);

    void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] content, int height, HRIPosition hri, int narrowWidth, int wideWidth);
}
