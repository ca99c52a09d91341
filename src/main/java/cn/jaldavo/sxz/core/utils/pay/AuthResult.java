package cn.jaldavo.sxz.core.utils.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The payment SDK's authorisation result: status, and from the result text its result_code and
 * auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = value(pair.substring("result_code=".length()), removeBrackets);
                } else if (pair.startsWith("auth_code=")) {
                    authCode = value(pair.substring("auth_code=".length()), removeBrackets);
                }
            }
        }
    }

    private static String value(String v, boolean removeBrackets) {
        if (removeBrackets && v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
            return v.substring(1, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
