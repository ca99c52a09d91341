// Stand-in for the host's bridge: reports of the app's API calls.
package com.milavan.wireless.bridge.service.api;

import org.json.JSONObject;

import java.util.Map;

public interface IApiMonitorService {
    void reportApiSuccess(String url, long spentTime, Map<String, String> params, JSONObject response, String requestId);

    void reportApiError(String url, String code, String message, Map<String, String> params, JSONObject response, String requestId);
}
