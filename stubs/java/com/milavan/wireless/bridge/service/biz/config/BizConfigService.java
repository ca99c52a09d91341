// Stand-in for the host's business-config service: every tab shown.
package com.milavan.wireless.bridge.service.biz.config;

public class BizConfigService implements IBizConfigService {
    private final BizConfig mConfig = new BizConfig();

    @Override
    public BizConfig getConfig() {
        return mConfig;
    }
}
