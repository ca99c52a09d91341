package cn.jaldavo.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    /**
     * URL-decodes UTF-8 text; text that is not validly encoded comes back unchanged.
     */
    public static String decoder(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
