// Lets a test set the payment's answer: shadows the PayTask stand-in (stubs/java), which answers
// "cancelled" (6001) unless a test's own call sets another status here (e.g. 9000, paid).
// Registered in robolectric.properties.
package cn.jaldavo.sxz.pay;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PayTask.class, isInAndroidSdk = false)
public class ShadowPayTask {

    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";

    private static volatile String status = CANCELLED;
    private static volatile String lastOrderInfo;

    /** Sets the status the next payments answer with. */
    public static void setStatus(String resultStatus) {
        status = resultStatus;
    }

    /** The order string the app last handed to the payment. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }

    /** Back to the stand-in's own answer; tests that set a status call it when done. */
    public static void reset() {
        status = CANCELLED;
        lastOrderInfo = null;
    }

    @Implementation
    protected String pay(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        return "resultStatus={" + status + "};memo={" + (CANCELLED.equals(status) ? "用户中途取消" : "") + "};result={}";
    }
}
