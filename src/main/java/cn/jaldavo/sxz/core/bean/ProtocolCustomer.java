package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class ProtocolCustomer implements Serializable {
    private String address;
    private String customerName;
    private String linkMan;
    private String mobile;
    private String customerCode;
    private String pinyin;
    private String auditState;
    private String customerFullName;
    private String id;
    private String balanceMode;
    private String blElecCustomer;
    private String employeeName;
    private String siteName;
    private String description;
    private String refuseReason;

    public String getAddress() {
        return address;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getCustomerFullName() {
        return customerFullName;
    }

    public String getId() {
        return id;
    }

    public String getBalanceMode() {
        return balanceMode;
    }

    public void setBalanceMode(String balanceMode) {
        this.balanceMode = balanceMode;
    }

    public String getBlElecCustomer() {
        return blElecCustomer;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDescription() {
        return description;
    }

    public String getRefuseReason() {
        return refuseReason;
    }
}
