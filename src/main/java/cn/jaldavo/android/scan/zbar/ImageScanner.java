package cn.jaldavo.android.scan.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds a bar code or QR code in a grey-scale Image, with the ZBar interface the decoder was
 * written for and ZXing doing the reading. Symbologies are switched with
 * setConfig(symbology, CFG_ENABLE, 0 or 1); symbology 0 means all of them. Density settings are
 * accepted and have no effect.
 */
public class ImageScanner {

    public static final int CFG_ENABLE = 0;

    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.ISBN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final List<Integer> enabled = new ArrayList<>(FORMATS.keySet());
    private List<Symbol> results = Collections.emptyList();

    public void setConfig(int symbology, int config, int value) {
        if (config != CFG_ENABLE) {
            return;
        }
        List<Integer> types = symbology == Symbol.NONE ? new ArrayList<>(FORMATS.keySet()) : Collections.singletonList(symbology);
        for (Integer type : types) {
            enabled.remove(type);
            if (value != 0 && FORMATS.containsKey(type)) {
                enabled.add(type);
            }
        }
    }

    /**
     * Returns the number of codes found (0 or 1); they are then in getResults().
     */
    public int scanImage(Image image) {
        results = Collections.emptyList();
        int[] crop = image.getCrop();
        if (enabled.isEmpty() || image.getData() == null || crop[2] <= 0 || crop[3] <= 0) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Integer type : enabled) {
            formats.add(FORMATS.get(type));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), image.getWidth(), image.getHeight(),
                crop[0], crop[1], crop[2], crop[3], false);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            results = Collections.singletonList(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
            return 1;
        } catch (NotFoundException e) {
            return 0;
        }
    }

    public List<Symbol> getResults() {
        return results;
    }

    private int typeOf(BarcodeFormat format) {
        for (Integer type : FORMATS.keySet()) {
            if (FORMATS.get(type) == format && enabled.contains(type)) {
                return type;
            }
        }
        return Symbol.NONE;
    }
}
