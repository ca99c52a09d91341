/*
 * Holds a cp code, a cp name and a provider code taken from JSON, and parcels them as three
 * strings in a fixed order so they can pass between Android components.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CPInfo implements Parcelable {

    public final static String CPINFO = "cpinfo";
    public final static String CPINFO_VERSION = "cpinfoversion";

    @JSONField(name = "cp_code")
    private String cpCode;              // cp的代码
    /**
     * cpCode is private and reached through its getter and setter, while cpName and providerCode
     * are public and can also be set directly.
     */
    @JSONField(name = "cp_name")
    public String cpName;                      // cp的名称
    @JSONField(name = "provider_code")
    public String providerCode;                // provider的代码

    public CPInfo() {
    }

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

    //******************************************************************************************************
    //
    // * Parcelable
    //
    //******************************************************************************************************

    public static final Parcelable.Creator<CPInfo> CREATOR = new Parcelable.Creator<CPInfo>() {
        // Hands the parcel to the protected constructor, which consumes exactly three strings.
        @Override
        public CPInfo createFromParcel(Parcel source) {
            return new CPInfo(source);
        }

        @Override
        public CPInfo[] newArray(int size) {
            return new CPInfo[size];
        }
    };

    /**
     * Reads the strings in the same order writeToParcel writes them: cpCode, cpName, providerCode.
     * A string written as null stays null on reading.
     */
    protected CPInfo(Parcel in) {
        cpCode = in.readString();
        cpName = in.readString();
        providerCode = in.readString();
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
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
