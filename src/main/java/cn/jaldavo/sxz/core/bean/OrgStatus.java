package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class OrgStatus implements Serializable {
    private String signControl;

    public String getSignControl() {
        return signControl;
    }
}
