// Stand-in for the host SDK's API addresses: the gateway's URL, read from the system property
// "courier.api.gateway" (the start class and tests point it at the back-end stand-in).
package com.milavan.sdk.common.constants;

public class CNApis {
    private static final String DEFAULT_HTTPS_URL = "https://api.courier.example/router/rest";

    public static String getHttpsUrl() {
        return System.getProperty("courier.api.gateway", DEFAULT_HTTPS_URL);
    }
}
