/*
 * Renders a string as black text on a white bitmap sized exactly to the text. It then thins the
 * text to a dotted grid so it prints faded.
 */
package cn.jaldavo.android.bluetoothlib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 打印效果实现工具类
 */
public class WaterMarkUtil {
    public static Bitmap getWaterMarkBitmap(String waterMarkStr) {
        Paint p = new Paint();
        // 水印颜色
        p.setColor(Color.BLACK);
        // 设置为实心;
        p.setStyle(Paint.Style.FILL);

        p.setStrokeWidth(200);
        // 设置字体大小
        p.setTextSize(250);

        Paint.FontMetrics fm = p.getFontMetrics();
        // 获取宽高
        int textWidth = (int) p.measureText(waterMarkStr);
        // Ascent is negative, so this is the full line height; an empty string gives zero width,
        // which Bitmap.createBitmap rejects with an exception.
        int textHeight = (int) (fm.descent - fm.ascent);
        // 通过方法参数指定宽高
        Bitmap newb = Bitmap.createBitmap(textWidth, textHeight,
                Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(newb);
        // 设置背景
        cv.drawColor(Color.WHITE);

        // 画出水印文字
        cv.drawText(waterMarkStr, 0, Math.abs(fm.ascent), p);

        cv.save();
        cv.restore();

        // 只保留每隔3个像素的网格点，使文字变淡
        for (int i = 0; i < textWidth; i++) {
            for (int j = 0; j < textHeight; j++) {
                // Keeps a pixel only when both coordinates are multiples of 3, so a 9×9 block
                // keeps 9 of its 81 pixels.
                if (i % 3 != 0 || j % 3 != 0) {
                    // 非网格点置为白色
                    newb.setPixel(i, j, Color.WHITE);
                }
            }
        }
        return newb;
    }

}
