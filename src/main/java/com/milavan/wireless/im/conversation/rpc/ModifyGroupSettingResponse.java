/*
 * Carries the display name and setting returned by a group-setting change as a fastjson bean.
 */
package com.milavan.wireless.im.conversation.rpc;

import com.alibaba.fastjson.annotation.JSONField;

public class ModifyGroupSettingResponse {
    @JSONField(name = "display_name")
    private String displayName;

    private String setting;

    public String getDisplayName() {
        return displayName;
    }

    public String getSetting() {
        return setting;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }
}
