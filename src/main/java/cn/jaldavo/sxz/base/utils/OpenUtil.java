package cn.jaldavo.sxz.base.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs open-platform requests: the secret, then every parameter as name and value in name order,
 * then the secret again, hashed with MD5 and written as upper-case hex.
 */
public class OpenUtil {

    public static String buildSign(Map params, String secret) throws IOException {
        StringBuilder text = new StringBuilder(secret);
        Map<Object, Object> sorted = new TreeMap<>(params);
        for (Map.Entry<Object, Object> entry : sorted.entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
