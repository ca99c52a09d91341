package cn.jaldavo.sxz.core.utils.pay;

import android.text.TextUtils;

/**
 * The payment SDK's result string, "resultStatus={9000};result={...};memo={...}", split into
 * status and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        return part.startsWith(prefix) && part.endsWith("}") ? part.substring(prefix.length(), part.length() - 1) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
