/*
 * Holds the pair of four-character codes used as the goods-request flag value.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 货物类型
 */

public class GoodsType {

    /**
     * 是否要货(0001：表示要货；0002；表示不要货)
     */
    public static final String YES_GOODS_TYPE = "0001";

    public static final String NO_GOODS_TYPE = "0002";
}
