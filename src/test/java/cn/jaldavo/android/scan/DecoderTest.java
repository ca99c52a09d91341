package cn.jaldavo.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import cn.jaldavo.android.scan.decode.DecodeType;
import cn.jaldavo.android.scan.decode.Decoder;
import cn.jaldavo.android.scan.utils.QrCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A camera frame (grey bytes, as the preview hands them in) goes through the app's Decoder: a QR
 * code is read when all types are on, and not in the bar-code-only (SIMPLE) mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecoderTest {

    private static byte[] luminance(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] frame = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            frame[i] = (byte) ((pixels[i] & 0xff) == 0 ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void decodesAFrameOnlyForTheEnabledTypes() {
        Bitmap qr = QrCodeUtils.createQRCodeBitmap("SXZ-8800123", 240);
        byte[] frame = luminance(qr);

        assertEquals("SXZ-8800123", new Decoder(DecodeType.ALL, null).decode(frame, qr.getWidth(), qr.getHeight()));
        assertNull(new Decoder(DecodeType.SIMPLE, null).decode(frame, qr.getWidth(), qr.getHeight()));
    }
}
