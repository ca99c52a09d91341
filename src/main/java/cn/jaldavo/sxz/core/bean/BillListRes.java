package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class BillListRes implements Serializable {
    private String totalNum;
    private String cusName;
    private String billType;
    private String salePrice;
    private String cooperSiteName;
    private String cusPwd;
    private String accountId;
    private String cooperSiteCode;
    private boolean checked;
    private String siteName;
    private String billTypeName;
    private String number;

    public String getTotalNum() {
        return totalNum;
    }

    public String getCusName() {
        return cusName;
    }

    public String getBillType() {
        return billType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getCooperSiteName() {
        return cooperSiteName;
    }

    public String getCusPwd() {
        return cusPwd;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCooperSiteCode() {
        return cooperSiteCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getNumber() {
        return number;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
