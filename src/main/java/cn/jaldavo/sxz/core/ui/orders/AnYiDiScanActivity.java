/*
 * Full-screen QR scanner built on BaseScanCenterAct that hands the first non-empty scan back to
 * the calling screen. Scanning is re-enabled on each resume, and a successful scan is returned
 * under "scan_result_data" with RESULT_OK before the screen finishes.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.jaldavo.sxz.core.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/anyidi_scan")
public class AnYiDiScanActivity extends BaseScanCenterAct {
    @Override
    public int getLayoutId() {
        // 隐藏电池条
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_an_yi_di_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTopTitle("安易递扫码");
    }

    @Override
    public void scanSuccess(String resultText) {
        // Pausing first blocks further results while this one is handled; an empty result leaves
        // scanning paused until the next onResume reopens it.
        pauseScanCode();
        if (TextUtils.isEmpty(resultText)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("scan_result_data", resultText);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base onResume has activated the controller, so each return to this screen
        // accepts scans again.
        openScanCode();
    }
}
