/*
 * Turns a grayscale camera frame into text with the native ImageScanner. The constructor sets the
 * scanner densities and enables only the requested symbology codes. decode rotates the frame 90°
 * clockwise, applies an optional crop from the scan area, and hands the frame to processData,
 * which returns the text of the first real symbol or null. One Image is reused, so each call
 * overwrites the size, crop and data set by the previous call.
 */
package cn.jaldavo.android.scan.decode;

import android.graphics.Point;
import android.os.Build;

import cn.jaldavo.android.scan.IScanArea;
import cn.jaldavo.android.scan.camera.CameraManager;
import cn.jaldavo.android.scan.zbar.Image;
import cn.jaldavo.android.scan.zbar.ImageScanner;
import cn.jaldavo.android.scan.zbar.Symbol;

import java.nio.charset.StandardCharsets;

/**
 * 解析器
 *
 */
public class Decoder {
    private ImageScanner mScanner;
    private Image        barcode;
    private IScanArea    scanArea;

    static {
        // Loaded when the class is initialized, before any scanner is built.
        System.loadLibrary("stoiconv");
    }

    public Decoder() {
        this(DecodeType.SIMPLE, null);
    }

    /**
     * 设置解码参数
     * @param decodeTypes 解码类型
     * @param scanArea
     */
    public Decoder(int[] decodeTypes, IScanArea scanArea) {
        this.scanArea = scanArea;
        mScanner = new ImageScanner();
        // x / y density, then disable all symbologies before enabling the requested ones
        mScanner.setConfig(0, 256, 3);
        mScanner.setConfig(0, 257, 3);
        mScanner.setConfig(0, 0, 0);

        // A null array throws; an empty array leaves every symbology disabled.
        for (int decodeType : decodeTypes) {
            mScanner.setConfig(decodeType, 0, 1);
        }
        barcode = new Image();
        // Y800 is a single 8-bit luminance plane, so only the first width*height bytes of a frame
        // are pixels.
        barcode.setFormat("Y800");
    }


    /**
     * 扫描方法
     * @param barcode
     * @return result==0为失败
     */
    private String processData(Image barcode) {

        int result = mScanner.scanImage(barcode);
        String resultStr = null;
        if (result != 0) {
            for (Symbol sym : mScanner.getResults()) {
                //若为ZBAR_NONE则解码失败
                if (sym.getType() == 0) {
                    continue;
                }
                // From API 19 the raw bytes are decoded as UTF-8. If those bytes are null, the
                // result stays null, and the loop still stops at the break below.
                if (Build.VERSION.SDK_INT >= 19) {
                    if (sym.getDataBytes() != null) {
                        resultStr = new String(sym.getDataBytes(), StandardCharsets.UTF_8);
                    }
                } else {
                    resultStr = sym.getData();
                }
                // Only the first symbol whose type is not zero is used.
                break;
            }
        }
        return resultStr;
    }

    public String decode(byte[] data) {
        // The frame must match the size from the CameraManager singleton.
        android.graphics.Point point = CameraManager.get().getCameraResolution();
        return decode(data, point.x, point.y);
    }

    /**
     * 解码方法
     * @param data
     * @param width
     * @param height
     */
    public String decode(byte[] data, int width, int height) {
        // The pixel at (x, y) goes to row x, column height-1-y. For example, with width 4 and
        // height 2, index 1 (x=1, y=0) lands at 1*2+2-0-1 = 3.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // The rotated image is height wide and width tall, so the sizes are swapped before
        // setSize.
        int tmp = width;
        width = height;
        height = tmp;
        barcode.setSize(width, height);
        if (scanArea != null) {
            // The crop is left, top, width, height, measured in the rotated frame.
            barcode.setCrop(scanArea.getCurrentLeft(), scanArea.getCurrentTop(),
                    scanArea.getCurrentRight() - scanArea.getCurrentLeft(),
                    scanArea.getCurrentBottom() - scanArea.getCurrentTop());
        }
        barcode.setData(rotatedData);
        return processData(barcode);
    }
}
