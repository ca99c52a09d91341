// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android is served, but its
// AuthTask would start a real Alipay authorisation, and Robolectric can't instrument its bytecode,
// so no shadow can take its place): nothing is authorised, and authV2 answers "cancelled" (6001),
// an authorisation the user did not give. A test grants one through the test tree's
// ShadowAuthTask. The pom leaves the served AuthTask classes out of the build.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** The SDK's result: resultStatus, memo and the result text. */
    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
