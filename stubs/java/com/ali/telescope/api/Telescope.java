// Stand-in for the Telescope monitoring SDK's entry (a plain stand-in: no plugins are started).
package com.ali.telescope.api;

public class Telescope {
    private static TelescopeConfig sConfig;

    public static class TelescopeConfig {
        public String appVersion;
    }

    public static void start(TelescopeConfig config) {
        sConfig = config;
    }
}
