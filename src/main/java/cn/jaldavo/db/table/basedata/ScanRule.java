/*
 * Holds one barcode scan rule as eleven mutable fields with getters and setters: identity, name,
 * prefix, suffix, expected length, a check value, and enable, status, version and source markers.
 * Nothing here applies the rule to a barcode; the prefix, suffix, length and check are only stored
 * and returned, so any matching happens in whatever code reads them. Unlike most of the base-data
 * classes here, it is not Parcelable.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 扫描正则表达式
 * Id	                string	主键
 Code	                string	正则表达式编号
 Name	                string	正则表达式名称
 Prefix	                string	前缀
 Suffix	                string	后缀
 ScanBarcodeLength	    int64	单号长度
 BarcodeCheck	        string	单号校验
 IsEnable	            string	是否启用
 Status	                int	    是否有效 0-有效  1-无效
 VersionNo	            string	版本号
 DataType	            string	数据来源
 */
public class ScanRule {
    private String id;//主键id
    private String code;//正则表达式编号
    private String name;//正则表达式名称
    private String prefix;//前缀
    private String suffix;//后缀
    /**
     * An int, although the header lists int64; it reads as 0 when never set, and values beyond the
     * int range cannot be held.
     */
    private int scanBarcodeLength;//单号长度
    /**
     * Stored as free text; this class does not interpret it.
     */
    private String barcodeCheck;//单号校验
    /**
     * Both this flag and status are Strings, so checks must compare text values.
     */
    private String isEnable;//是否启用
    private String status;//是否有效 0-有效  1-无效
    private String versionNo;//版本号
    private String dataType;//数据来源

    public ScanRule() {

    }

    /**
     * Eleven positional arguments, ten of them Strings; a swap between prefix and suffix, or any
     * two other Strings, still compiles.
     */
    public ScanRule(String id, String code, String name, String prefix, String suffix, int scanBarcodeLength, String barcodeCheck, String isEnable, String status, String versionNo, String dataType) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.prefix = prefix;
        this.suffix = suffix;
        this.scanBarcodeLength = scanBarcodeLength;
        this.barcodeCheck = barcodeCheck;
        this.isEnable = isEnable;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }

    public String getBarcodeCheck() {
        return barcodeCheck;
    }

    public String getCode() {
        return code;
    }

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getScanBarcodeLength() {
        return scanBarcodeLength;
    }

    public String getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setBarcodeCheck(String barcodeCheck) {
        this.barcodeCheck = barcodeCheck;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setScanBarcodeLength(int scanBarcodeLength) {
        this.scanBarcodeLength = scanBarcodeLength;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
