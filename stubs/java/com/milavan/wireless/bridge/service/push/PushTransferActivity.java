// Stand-in for the host's activity that a push notification opens: hands the notification's
// intent to the push service, which routes it, and closes.
package com.milavan.wireless.bridge.service.push;

import android.app.Activity;
import android.os.Bundle;

import com.milavan.wireless.bridge.service.ServiceUtil;

public class PushTransferActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPushService service = ServiceUtil.pushService();
        if (service != null) {
            service.handleMsg(this, getIntent());
        }
        finish();
    }
}
