// Stand-in for the host's bridge: error codes for API reports.
package com.milavan.wireless.bridge.util;

public class ApiMonitorUtil {
    public static final String CODE_SYSTEM_ERROR = "SYSTEM_ERROR";
    public static final String CODE_NETWORK_ERROR = "NETWORK_ERROR";
}
