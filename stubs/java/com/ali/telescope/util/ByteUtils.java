// Stand-in for the Telescope monitoring SDK's byte helpers (big-endian, as a report's fields).
package com.ali.telescope.util;

import java.nio.ByteBuffer;

public class ByteUtils {
    public static byte[] merge(byte[][] parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part == null ? 0 : part.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(length);
        for (byte[] part : parts) {
            if (part != null) {
                buffer.put(part);
            }
        }
        return buffer.array();
    }

    public static byte[] int2Bytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] doubleToBytes(double value) {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }
}
