// Stand-in for the host's account service: the signed-in account.
package com.milavan.wireless.common.service.account;

public class User {
    private final String mUserId;
    private final String mName;
    private final String mPhone;
    private final String mCpCode;

    public User(String userId, String name, String phone, String cpCode) {
        mUserId = userId;
        mName = name;
        mPhone = phone;
        mCpCode = cpCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getCpCode() {
        return mCpCode;
    }
}
