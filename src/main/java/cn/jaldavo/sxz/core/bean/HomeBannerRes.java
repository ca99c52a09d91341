package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class HomeBannerRes implements Serializable {
    private String jumpType;
    private String jumpContent;
    private String id;
    private String name;
    private String src;
    private String url;

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpContent() {
        return jumpContent;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }
}
