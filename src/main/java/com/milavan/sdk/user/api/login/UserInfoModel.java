/*
 * Maps user profile data to JSON keys and, for some fields, to HTTP parameter names, so the same
 * object serves both as response data and as an upload payload. Fields marked @NonHttpParam are
 * only read from JSON and are never sent. readOtherInfoFromCP copies profile fields from a
 * UserInfo and always refreshes the device id and user agent from the application context.
 */
package com.milavan.sdk.user.api.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.entity.UserInfo;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.NonHttpParam;

public class UserInfoModel implements ApiModel {

    //user's Alipay Account
    @JSONField(name = "alipay_account")
    @NonHttpParam
    public String alipayAccount;

    //User's Alipay id
    @JSONField(name = "alipay_id")
    @NonHttpParam
    public String alipayId;

    //MilavanAPI's identify of this user
    @JSONField(name = "cn_user_id")
    @NonHttpParam
    public String cnUserId;

    //user's identity card
    @JSONField(name = "identity_card")
    @NonHttpParam
    public String identityCard;

    //user's mobile number
    @HttpParam(value = "cp_mobile")
    @JSONField(name = "cp_mobile")
    public String mobile;

    /**
     * From here to city, each field has both an HTTP name and a JSON name, and readOtherInfoFromCP
     * fills most of them.
     */
    @HttpParam(value = "avatar_url")
    @JSONField(name = "avatar_url")
    public String avatarUrl;

    @HttpParam(value = "name")
    @JSONField(name = "name")
    public String name;

    @HttpParam(value = "duty")
    @JSONField(name = "duty")
    public String duty;

    @HttpParam(value = "cp_code")
    @JSONField(name = "cp_code")
    public String cpCode;

    @HttpParam(value = "cp_user_id")
    @JSONField(name = "cp_user_id")
    public String cpUserId;

    @HttpParam(value = "company")
    @JSONField(name = "company")
    public String company;

    @HttpParam(value = "employee_no")
    @JSONField(name = "employee_no")
    public String employeeNo;

    @HttpParam(value = "device_id")
    @JSONField(name = "device_id")
    public String deviceId;

    @HttpParam(value = "login_id")
    @JSONField(name = "login_id")
    public String loginId;

    @HttpParam(value = "user_agent")
    @JSONField(name = "user_agent")
    public String userAgent;

    @HttpParam(value = "work_station")
    @JSONField(name = "work_station")
    public String workStation;

    /**
     * As an int it defaults to 0 when it is absent from the JSON or not copied.
     */
    @HttpParam(value = "company_type")
    @JSONField(name = "company_type")
    public int companyType;

    @HttpParam(value = "city")
    @JSONField(name = "city")
    public String city;

    /**
     * The resign fields are read from JSON but marked so that they are never sent.
     */
    @NonHttpParam
    @JSONField(name = "resign_status")
    public int resignStatus;

    @NonHttpParam
    @JSONField(name = "resign_time")
    public String resignTime;

    /**
     * This field and those below carry only a JSON name. The shown code never assigns them and
     * toString leaves them out.
     */
    @JSONField(name = "verify_rp_status")
    public int verifyRpStatus;

    @JSONField(name = "attributes")
    public String attributes;

    @JSONField(name = "enterprise_flag")
    public int enterpriseFlag;

    @JSONField(name = "main_account_flag")
    public int mainAccountFlag;

    @JSONField(name = "tag1")
    public String tag1;

    /**
     * 	真实姓名
     */
    @JSONField(name = "real_name")
    public String realName;

    /**
     * 性别
     */
    @JSONField(name = "gender")
    public int gender;

    @JSONField(name = "birthday")
    public String birthday;

    /**
     * A null argument skips the profile copy, but the device id and user agent below are still
     * set.
     */
    public void readOtherInfoFromCP(UserInfo loginServer) {
        if (null != loginServer) {
            this.avatarUrl = loginServer.getAvatarUrl();
            this.name = loginServer.getName();
            this.duty = loginServer.getDuty();
            this.cpCode = loginServer.getCpCode();
            // cpUserId takes the UserInfo's user id, not a separate CP id.
            this.cpUserId = loginServer.getUserId();
            this.company = loginServer.getCompany();
            this.workStation = loginServer.getWorkStation();
            this.companyType = loginServer.getCompanyType();
            this.employeeNo = loginServer.getEmployeeNo();
            this.city = loginServer.getCity();
            this.loginId = loginServer.getLoginId();
        }
        // These values come from the running application, so this call needs CourierSDK to be
        // initialized with a context.
        deviceId = Environment.deviceID(CourierSDK.instance().getApplicationContext());
        userAgent = Environment.getUserAgent(CourierSDK.instance().getApplicationContext());
    }

    /**
     * Leaves every field at its default, with no device id or user agent until readOtherInfoFromCP
     * runs.
     */
    public UserInfoModel() {
    }

    /**
     * Builds a model ready to send, filled from a UserInfo that may be null, plus the current
     * device data.
     */
    public UserInfoModel(UserInfo loginServer) {
        super();
        readOtherInfoFromCP(loginServer);
    }

    @Override
    public String toString() {
        // The string begins with a comma and omits the JSON-only fields from verifyRpStatus
        // onward.
        return "UserBean{" +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", alipayId='" + alipayId + '\'' +
                ", cnUserId='" + cnUserId + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", duty='" + duty + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", company='" + company + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", loginId='" + loginId + '\'' +
                ", user_agent='" + userAgent + '\'' +
                ", work_station='" + workStation + '\'' +
                ", company_type=" + companyType +
                ", city='" + city + '\'' +
                '}';
    }
}
