/*
 * Fixed table of identity-document types, each pairing a two-digit code with a display name, with
 * a lookup from code to name.
 */
package cn.jaldavo.sxz.core.ui.orders;

public enum RealnameIdCardTypeEnum {
    IDCARD("01","居民身份证"),IDCARD_TEMPORARY("02","临时居民身份证"),
    RESIDENCE_BOOKLET("03","户口簿"),IDCARD_SOLDIER("04","中国人民解放军军人身份证件"),
    IDCARD_COP("05","中国人民武装警察身份证件"),EXIT_PERMIT("06","港澳居民来往内地通行证"),
    TAIWAN("07","台湾居民来往大陆通行证"),FOREIGN_PASSPORT("08","外国公民护照"),CHINA_PASSPORT("09","中国公民护照"),
    HMT_CARD("10","港澳台居民居住证");

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    RealnameIdCardTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans every constant in order and returns null when no code matches; code must not be null,
     * since equals is called on it.
     */
    public static String getNameByCode(String code) {
        for (RealnameIdCardTypeEnum beVoucherTypeEnum : RealnameIdCardTypeEnum.values()) {
            if (code.equals(beVoucherTypeEnum.getCode())) {
                return beVoucherTypeEnum.getName();
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the single shared constant, so a new value is seen by every later
     * getNameByCode call in the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
