/*
 * Full-screen bar code scanner reached through route "/sto/input/scan". Once camera permission is
 * granted, initScan binds the ScanController to the texture view and the scan area. The first
 * non-blank code accepted after the throttle window is returned to the caller under
 * "scan_result_data" with RESULT_OK, and the activity then finishes. The lifecycle methods freeze
 * the controller on pause, reactivate it on resume and release it on destroy.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.milavan.wireless.sdk.router.util.StringUtil;
import com.milavan.wireless.sdk.scan.alipayscan.CNMaScanResult;
import com.milavan.wireless.sdk.scan.alipayscan.MaEngineType;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;
import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;
import com.milavan.wireless.sdk.scan.alipayscan.util.ScanUtil;

import java.util.List;

@Route(path = "/sto/input/scan")
public class ScanWayWillNoActivity extends SxzCoreThemeActivity {


    private TextView tvTitle;
    private ImageView topBack;
    private RelativeLayout rlTitle;
    private APTextureView mScanFrame;

    private View mScanArea;

    /**
     * Created with the activity rather than in initScan, so the lifecycle methods always have an
     * instance even when initScan has not run because permission is still pending.
     */
    private ScanController mScanController = new ScanController();
    /**
     * Milliseconds; serves both as the controller's success interval and as this class's own
     * throttle in onResultMa.
     */
    private static final long SCAN_GAP_TIME = 1000;


    private void initScan() {
        mScanController.init(this, mScanFrame);
        mScanController.setNeedVibrator(false);
        // Recomputed on every call from the scan area, the camera and the texture view's current
        // size, so the rect follows layout changes.
        mScanController.setGetRectInterface(new ScanController.GetRectInterface() {
            @Override
            public Rect get() {
                return ScanUtil.calcScanRect(mScanArea,
                        mScanController.getBqcScanService().getCamera(), mScanFrame.getWidth(),
                        mScanFrame.getHeight());
            }
        });

        mScanController.setEngineCallback(new ScanController.EngineCallback() {

            // Starts at the callback's creation time, so the first second after initScan is
            // throttled too; e.g. created at t=0, a result at 400 ms is dropped, one at 1200 ms is
            // accepted, and the next accepted result must arrive at 2200 ms or later.
            private long lastScanTimeStamp = System.currentTimeMillis();

            @Override
            public void onResultMa(CNMaScanResult result) {
                // Only the first result is used; a null or empty array or blank text is ignored
                // without touching the timestamp.
                if (result.maScanResults == null || result.maScanResults.length <= 0 || StringUtil.isTrimEmptyOrNull(result.maScanResults[0].text)) {
                    return;
                }
                String code = result.maScanResults[0].text.trim();
                long thisTimeStamp = System.currentTimeMillis();
                if (thisTimeStamp - lastScanTimeStamp < SCAN_GAP_TIME) {
                    return;
                }

                // The timestamp moves only for accepted codes, so dropped results do not extend
                // the wait.
                lastScanTimeStamp = thisTimeStamp;
                setScannerResult(code);
            }

        });

        mScanController.setScanType(MaEngineType.BAR);
        mScanController.setScanSuccessInterval(SCAN_GAP_TIME);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen flag is set as a side effect of supplying the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_scan_way_will_no;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mScanFrame = (APTextureView) findViewById(R.id.scan_frame);
        mScanArea = findViewById(R.id.scan_area);

        topBack = (ImageView) findViewById(R.id.top_back);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        Intent intent = getIntent();
        BundleWarp warp = new BundleWarp(intent);
        String title = warp.getString("title", "");
        // A missing or empty "title" extra falls back to the built-in default title.
        tvTitle.setText(TextUtils.isEmpty(title) ? "扫描运单号" : title);

        // initScan runs only inside this success callback, so the scanner stays unconfigured until
        // the camera permission is granted.
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> successPermisions) {
                initScan();
            }
        }, "请到应用设置中授予打开相机权限!", Manifest.permission.CAMERA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanController.freeze();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanController.active();
    }

    @Override
    public void setListener() {
        super.setListener();
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The caller reads the code from the "scan_result_data" extra; finish follows immediately, so
     * a single code is returned per launch.
     */
    public void setScannerResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("scan_result_data", result);
        setResult(RESULT_OK, intent);
        finish();
    }


}
