package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillListRes implements Serializable, Parcelable {
    // Parcelled as its serialized form, so it travels in intents and bundles.
    public static final Creator<BillListRes> CREATOR = new Creator<BillListRes>() {
        @Override
        public BillListRes createFromParcel(Parcel in) {
            return (BillListRes) in.readSerializable();
        }

        @Override
        public BillListRes[] newArray(int size) {
            return new BillListRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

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
