// Lets a test give the courier's consent in Alipay: shadows the AuthTask stand-in (stubs/java),
// which answers "cancelled" (6001) unless a test grants an authorisation here, handing in the
// auth code the consent would give (used once).
package cn.jaldavo.sxz.pay;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(value = AuthTask.class, isInAndroidSdk = false)
public class ShadowAuthTask {

    private static String granted;

    @RealObject
    private AuthTask real;

    public static synchronized void grant(String authCode) {
        granted = authCode;
    }

    @Implementation
    protected Map<String, String> authV2(String authInfo, boolean showLoading) {
        String code;
        synchronized (ShadowAuthTask.class) {
            code = granted;
            granted = null;
        }
        if (code == null) {
            return reflector(Task.class, real).authV2(authInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + code + "\"");
        return result;
    }

    @ForType(AuthTask.class)
    interface Task {
        @Direct
        Map<String, String> authV2(String authInfo, boolean showLoading);
    }
}
