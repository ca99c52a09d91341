/*
 * Carries one row of package-category base data, shaped like the JSON sample above, as a mutable
 * bean with a getter and setter for each field. Values pass through unchanged: no method parses,
 * validates or derives anything. A caller fills it either through the full constructor in its
 * parameter order or through the empty constructor and setters.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 集包等基础数据
 * 例如：
 {
 "DataType": 27,
 "Id": "1cf3b3ffcd6bdf5499c5a9c711a65a",
 "JiBao": "242",
 "JiBaoCategory": "551",
 "JiBaoCode": "551",
 "TransferCompany": "",
 "TransferCompanyCode": "GOA",
 "Enabled": 0,
 "DeletionStateCode": 0
 }
 */
public class JiBao {
    private String id;
    private String jiBao;//集包类别描述

    /**
     * Unlike its neighbours this field has no label; in the sample it holds the same text as the
     * code field.
     */
    private String jiBaoCategory;
    private String jiBaoCode;//集包类别编号

    /**
     * Declared and passed before the company name, the reverse of the key order in the sample, so
     * callers must follow the constructor's order rather than the JSON's.
     */
    private String transferCompanyCode;//转前端口
    private String transferCompany;//转前端口

    /**
     * Kept as an int, unlike the String status flags in the other base-data classes, so it reads
     * as 0 when never set, which is the value both flags carry in the sample.
     */
    private int enabled;
    private int deletionStateCode;
    /**
     * Held as a String and passed as the last constructor argument, even though it is the first
     * key in the sample.
     */
    private String dataType;//数据来源

    public JiBao() {
    }

    /**
     * Arguments are stored positionally in declaration order; six of the nine are Strings, so
     * mixing up two of them is not caught at compile time.
     */
    public JiBao(String id, String jiBao, String jiBaoCategory, String jiBaoCode, String transferCompanyCode, String transferCompany, int enabled, int deletionStateCode, String dataType) {
        this.id = id;
        this.jiBao = jiBao;
        this.jiBaoCategory = jiBaoCategory;
        this.jiBaoCode = jiBaoCode;
        this.transferCompanyCode = transferCompanyCode;
        this.transferCompany = transferCompany;
        this.enabled = enabled;
        this.deletionStateCode = deletionStateCode;
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public int getDeletionStateCode() {
        return deletionStateCode;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    public String getJiBao() {
        return jiBao;
    }

    public String getJiBaoCategory() {
        return jiBaoCategory;
    }

    public String getJiBaoCode() {
        return jiBaoCode;
    }

    public String getTransferCompany() {
        return transferCompany;
    }

    public String getTransferCompanyCode() {
        return transferCompanyCode;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeletionStateCode(int deletionStateCode) {
        this.deletionStateCode = deletionStateCode;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJiBao(String jiBao) {
        this.jiBao = jiBao;
    }

    public void setJiBaoCategory(String jiBaoCategory) {
        this.jiBaoCategory = jiBaoCategory;
    }

    public void setJiBaoCode(String jiBaoCode) {
        this.jiBaoCode = jiBaoCode;
    }

    public void setTransferCompany(String transferCompany) {
        this.transferCompany = transferCompany;
    }

    public void setTransferCompanyCode(String transferCompanyCode) {
        this.transferCompanyCode = transferCompanyCode;
    }
}
