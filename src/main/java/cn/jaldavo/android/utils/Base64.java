package cn.jaldavo.android.utils;

/**
 * java.util.Base64's decoder, under the name the app imports it by.
 */
public class Base64 {

    public static Decoder getDecoder() {
        return new Decoder();
    }

    public static class Decoder {

        public byte[] decode(byte[] src) {
            return java.util.Base64.getMimeDecoder().decode(src);
        }

        public byte[] decode(String src) {
            return java.util.Base64.getMimeDecoder().decode(src);
        }
    }
}
