// Stand-in for the host SDK's API addresses: the gateway is the back end the app's own setting
// "sxz.server.url" names (the start class and tests point it at the back-end stand-in).
package com.milavan.sdk.common.constants;

public class CNApis {
    private static final String DEFAULT_HTTPS_URL = "https://api.courier.example/";

    public static String getHttpsUrl() {
        String server = System.getProperty("sxz.server.url");
        return server == null || server.isEmpty() ? DEFAULT_HTTPS_URL : server;
    }
}
