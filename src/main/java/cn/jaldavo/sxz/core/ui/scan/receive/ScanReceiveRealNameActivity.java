/*
 * Screen that only inflates its layout in onCreate; WAYBILL_NO_KEY is a public extra key that this
 * class never reads.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.jaldavo.sxz.core.R;

/**
 * MESSAGE:实名信息收集完整的单号
 **/

public class ScanReceiveRealNameActivity extends AppCompatActivity {
    /**
     * Extra key for a waybill number; unused inside this class.
     */
    public static final String WAYBILL_NO_KEY = "waybillNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_receive_real_name);

    }

}
