/*
 * Base screen for camera QR scanning: init finds the views and configures a ScanController bound
 * to the texture view, and the scan rectangle is computed from the scan-area view whenever the
 * controller asks. Each decoded result passes an engine callback that drops empty results, results
 * arriving within 300 ms of the last counted one, and any result while scanning is paused, then
 * hands the trimmed text to the subclass's scanSuccess. The lifecycle drives the controller:
 * onResume activates it, onPause freezes it and onDestroy releases it. Subclasses switch the
 * isCanScan flag through openScanCode and pauseScanCode.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.milavan.wireless.sdk.router.util.StringUtil;
import com.milavan.wireless.sdk.scan.alipayscan.CNMaScanResult;
import com.milavan.wireless.sdk.scan.alipayscan.MaEngineType;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;
import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;
import com.milavan.wireless.sdk.scan.alipayscan.util.ScanUtil;

public abstract class BaseScanCenterAct extends SxzCoreThemeActivity {

    /**
     * Minimum gap in milliseconds between results, used both by the callback's own check and as
     * the controller's success interval.
     */
    private static final long SCAN_GAP_TIME = 300;
    private APTextureView mScanFrame;
    private View mScanArea;
    private ScanController mScanController = new ScanController();
    private ImageView ivLight;
    private TextView tvTitle;
    private ImageView topBack;

    /**
     * Starts false, so the first toggle turns the flash on.
     */
    private boolean isLightOn;

    // 扫码是否停留
    private boolean isCanScan = true;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ivLight = findViewById(R.id.ivLight);
        tvTitle = findViewById(R.id.tvTitle);
        topBack = findViewById(R.id.top_back);

        mScanFrame = (APTextureView) findViewById(R.id.scan_frame);
        mScanArea = findViewById(R.id.scan_area);

        initScan();
    }

    private void initScan() {
        mScanController.init(this, mScanFrame);
        mScanController.setNeedVibrator(false);
        mScanController.setGetRectInterface(new ScanController.GetRectInterface() {
            @Override
            public Rect get() {
                // Recomputed on each call so the rectangle follows the current view sizes and
                // camera.
                Rect rect = ScanUtil.calcScanRect(mScanArea, mScanController.getBqcScanService().getCamera(), mScanFrame.getWidth(), mScanFrame.getHeight());
                return rect;
            }
        });
        mScanController.setEngineCallback(new ScanController.EngineCallback() {

            // Starts at the callback's creation time, so a result within 300 ms of initScan is
            // also dropped.
            private long lastScanTimeStamp = System.currentTimeMillis();

            @Override
            public void onResultMa(CNMaScanResult result) {
                if (result.maScanResults == null || result.maScanResults.length <= 0 || StringUtil.isTrimEmptyOrNull(result.maScanResults[0].text)) {
                    return;
                }
                String resultText = result.maScanResults[0].text.trim();
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a result at 1200 ms after one counted at 1000 ms is dropped (gap 200 <
                // 300); one at 1300 ms passes.
                if (currentTimeMillis - lastScanTimeStamp < SCAN_GAP_TIME) {
                    return;
                }
                // The timestamp advances before the isCanScan check, so results arriving while
                // paused still restart the 300 ms gap.
                lastScanTimeStamp = currentTimeMillis;
                if (!isCanScan) {
                    return;
                }

                scanSuccess(resultText);
            }
        });
        mScanController.setScanType(MaEngineType.QRCODE);
        mScanController.setScanSuccessInterval(SCAN_GAP_TIME);
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    public void setTopTitle(String stringBytes) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (TextUtils.isEmpty(stringBytes)) {
            stringBytes = "";
        }
        tvTitle.setText(stringBytes);
    }

    /**
     * Takes a string resource id and shows its text.
     */
    public void setTopTitle(int stringBytes) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(stringBytes));
    }



    /**
     * 点击开关灯
     */
    public void isToggleLight() {
        // The icon swaps between the black and white images to match the flash state kept in
        // isLightOn.
        if (isLightOn) {
            mScanController.turnFlash(false);
            ivLight.setImageResource(R.mipmap.scan_light_black);
            isLightOn = false;
        } else {
            mScanController.turnFlash(true);
            ivLight.setImageResource(R.mipmap.scan_light_white);
            isLightOn = true;
        }
    }

    /**
     * 扫码成功
     */
    public abstract void scanSuccess(String resultText);

    /**
     * 设置是否可以扫描
     */
    public void setIsCanScan(boolean canScan) {
        isCanScan = canScan;
    }

    @Override
    public void setListener() {
        // Relies on ivLight and topBack having been found in init.
        ivLight.setOnClickListener(v -> isToggleLight());

        topBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Freezing keeps the controller alive for onResume to reactivate, unlike release in
        // onDestroy.
        mScanController.freeze();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanController.active();
    }

    @Override
    protected void openScanCode() {
        setIsCanScan(true);
    }

    @Override
    protected void pauseScanCode() {
        setIsCanScan(false);
    }
}
