// Stand-in for the host's login server record of a courier account.
package com.milavan.sdk.user.entity;

public class UserInfo {
    private String userId;
    private String loginId;
    private String name;
    private String avatarUrl;
    private String duty;
    private String cpCode;
    private String company;
    private int companyType;
    private String workStation;
    private String employeeNo;
    private String city;

    public String getUserId() {
        return userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDuty() {
        return duty;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getCompany() {
        return company;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getWorkStation() {
        return workStation;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getCity() {
        return city;
    }
}
