// Stand-in for the host's API monitor (a plain stand-in: nothing is uploaded); keeps one line per
// reported call: the URL and "ok" or the error code.
package com.milavan.wireless.bridge.service.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiMonitorService implements IApiMonitorService {
    private final List<String> mReports = new ArrayList<String>();

    @Override
    public synchronized void reportApiSuccess(String url, long spentTime, Map<String, String> params, JSONObject response, String requestId) {
        mReports.add(url + " ok");
    }

    @Override
    public synchronized void reportApiError(String url, String code, String message, Map<String, String> params, JSONObject response, String requestId) {
        mReports.add(url + " " + code);
    }

    public synchronized List<String> getReports() {
        return new ArrayList<String>(mReports);
    }
}
