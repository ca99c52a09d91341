/*
 * CPInfo carries a provider's code, provider code and name, filled from JSON and passed between
 * components as a Parcel. The Parcel order is cpCode, cpName, providerCode, which differs from the
 * field declaration order. The protected constructor and writeToParcel must keep that same
 * three-string sequence, or the name and provider code would swap.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CPInfo implements Parcelable {

    public static final String CPINFO = "cpinfo";
    public static final String CPINFO_VERSION = "cpinfoversion";
    @JSONField(name = "cp_code")
    private String cpCode;
    @JSONField(name = "provider_code")
    public String providerCode;
    @JSONField(name = "cp_name")
    public String cpName;


    /**
     * The no-argument constructor leaves all three strings null until JSON binding or the setters
     * fill them.
     */
    public CPInfo() {

    }

    protected CPInfo(Parcel in) {
        // The read order matches writeToParcel exactly; null strings come back as null.
        cpCode = in.readString();
        cpName = in.readString();
        providerCode = in.readString();
    }

    public static final Creator<CPInfo> CREATOR = new Creator<CPInfo>() {
        @Override
        public CPInfo createFromParcel(Parcel in) {
            return new CPInfo(in);
        }

        @Override
        public CPInfo[] newArray(int size) {
            return new CPInfo[size];
        }
    };

    public String getCpCode() {
        return cpCode;
    }

    public String getCpName() {
        return cpName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpCode);
        dest.writeString(cpName);
        dest.writeString(providerCode);
    }
}
