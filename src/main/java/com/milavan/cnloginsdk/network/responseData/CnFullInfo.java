/*
 * Fastjson model for a full account payload: it inherits the flat user fields and adds a company
 * list and a nested user object, each read from the renamed JSON key given in its @JSONField.
 */
package com.milavan.cnloginsdk.network.responseData;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CnFullInfo extends CnUserInfo {

    @JSONField(name = "cnAccountWLEmployeeInfos")
    private List<CnCompanyInfo> cnCompanyInfos;
    @JSONField(name = "cnAccountWLUserInfo")
    private CnUserInfo cnUserInfo;

    public List<CnCompanyInfo> getCnCompanyInfos() {
        return cnCompanyInfos;
    }

    public CnUserInfo getCnUserInfo() {
        return cnUserInfo;
    }

    public void setCnCompanyInfos(List<CnCompanyInfo> list) {
        cnCompanyInfos = list;
    }

    public void setCnUserInfo(CnUserInfo info) {
        cnUserInfo = info;
    }
}
