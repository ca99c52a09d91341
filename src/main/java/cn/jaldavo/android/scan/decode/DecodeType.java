/*
 * Sets of symbology codes passed to Decoder; SIMPLE enables just one code.
 */
package cn.jaldavo.android.scan.decode;

/**
 * 解析类型
 *
 */
public class DecodeType {
    public static final int[] ALL     =
            new int[] {1, 8, 9, 12, 13, 14, 25, 35, 38, 39, 57, 64, 93, 128};
    public static final int[] SIMPLE  =
            new int[] {128};
}
