package cn.jaldavo.android.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes and Code 128 bar codes as black-on-white bitmaps.
 */
public class QrCodeUtils {

    /**
     * A square QR code of size pixels; null when the content is empty or can't be encoded.
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        return encode(content, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * A Code 128 bar code of width x height pixels; null when the content can't be encoded.
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
