// Stand-in for the host's page tracker: names the page a screen reports.
package com.milavan.wireless.sdk.tracker;

import java.util.Map;

public class PageBuilder {
    private String mPageName;
    private Map<String, String> mParams;

    public PageBuilder setPageName(String pageName) {
        mPageName = pageName;
        return this;
    }

    public PageBuilder setParams(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public String getPageName() {
        return mPageName;
    }
}
