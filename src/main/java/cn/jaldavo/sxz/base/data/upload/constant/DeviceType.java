/*
 * Holds terminal type strings for upload requests; the upload classes set ANDROID on phones and
 * PDA otherwise.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 终端类型
 */
public class DeviceType {


    public static final String ANDROID = "ANDROID";

    public static final String APP = "APP";

    public static final String KDG = "KDG";

    /**
     * pda
     */
    public static final String PDA = "PDA";

    public static final String ZDFJ = "ZDFJ";

}
