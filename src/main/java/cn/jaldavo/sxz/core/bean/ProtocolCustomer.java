package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolCustomer implements Parcelable {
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

    public ProtocolCustomer() {
    }

    protected ProtocolCustomer(Parcel in) {
        address = in.readString();
        customerName = in.readString();
        linkMan = in.readString();
        mobile = in.readString();
        customerCode = in.readString();
        pinyin = in.readString();
        auditState = in.readString();
        customerFullName = in.readString();
        id = in.readString();
        balanceMode = in.readString();
        blElecCustomer = in.readString();
        employeeName = in.readString();
        siteName = in.readString();
        description = in.readString();
        refuseReason = in.readString();
    }

    public static final Creator<ProtocolCustomer> CREATOR = new Creator<ProtocolCustomer>() {
        @Override
        public ProtocolCustomer createFromParcel(Parcel in) {
            return new ProtocolCustomer(in);
        }

        @Override
        public ProtocolCustomer[] newArray(int size) {
            return new ProtocolCustomer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(customerName);
        dest.writeString(linkMan);
        dest.writeString(mobile);
        dest.writeString(customerCode);
        dest.writeString(pinyin);
        dest.writeString(auditState);
        dest.writeString(customerFullName);
        dest.writeString(id);
        dest.writeString(balanceMode);
        dest.writeString(blElecCustomer);
        dest.writeString(employeeName);
        dest.writeString(siteName);
        dest.writeString(description);
        dest.writeString(refuseReason);
    }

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
