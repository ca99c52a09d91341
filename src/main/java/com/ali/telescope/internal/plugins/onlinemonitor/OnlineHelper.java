/*
 * Encodes single report values into bytes: a string becomes its byte length followed by its bytes,
 * and a double goes through ByteUtils, with null treated as empty or zero.
 */
package com.ali.telescope.internal.plugins.onlinemonitor;

import com.ali.telescope.util.ByteUtils;

public class OnlineHelper {
    public static byte[] getDimension(String value) {
        value = value == null ? "" : value;
        // length-prefixed string bytes
        return ByteUtils.merge(new byte[][]{ByteUtils.int2Bytes(value.getBytes().length), value.getBytes()});
    }

    public static byte[] getMeasure(Double value) {
        value = value == null ? 0d : value;
        return ByteUtils.doubleToBytes(value);
    }
}
