// Stand-in for the host's bridge: business settings the host hands the app.
package com.milavan.wireless.bridge.service.biz.config;

public interface IBizConfigService {
    BizConfig getConfig();
}
