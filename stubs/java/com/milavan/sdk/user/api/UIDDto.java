// Stand-in for the host's API layer: one user a call acts for (kind, user id).
package com.milavan.sdk.user.api;

import com.alibaba.fastjson.annotation.JSONField;

public class UIDDto {
    @JSONField(name = "type")
    public String type;

    @JSONField(name = "uid")
    public String uid;

    public UIDDto(String type, String uid) {
        this.type = type;
        this.uid = uid;
    }
}
