// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is served, but its
// PayTask would start a real payment, and Robolectric can't instrument its bytecode, so no shadow
// can take its place): no payment is made, and pay answers "cancelled" (6001), a payment the user
// did not finish. A test sets another answer through the test tree's ShadowPayTask. The pom
// leaves the served PayTask classes out of the build.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's result string for the order, as "resultStatus={..};memo={..};result={..}". */
    public synchronized String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
