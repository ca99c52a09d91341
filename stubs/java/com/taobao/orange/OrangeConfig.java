// Stand-in for the Orange remote-config SDK (a plain stand-in: no config server, so every group
// is empty and never changes).
package com.taobao.orange;

import java.util.Map;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfigs(String groupName) {
        return null;
    }

    public void registerListener(String[] groupNames, OConfigListener listener, boolean append) {
    }
}
