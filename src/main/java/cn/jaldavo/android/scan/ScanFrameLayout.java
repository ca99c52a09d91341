/*
 * Places a camera preview SurfaceView under a ScanAreaView overlay and connects the camera and
 * decoder to the app. init sets up CameraManager, which the camera and flash methods reach through
 * CameraManager.get(). onResume opens the camera at once if the surface already exists; otherwise
 * it registers for surface callbacks and surfaceCreated opens it. onPause stops the ScanHandler
 * and closes the camera. Through IUiDecoder the handler reads the scan type, the auto-parse flag
 * and the scan area, and it returns results via handleDecode and handlerData, which pass them to
 * the optional callbacks.
 */
package cn.jaldavo.android.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cn.jaldavo.android.scan.camera.CameraManager;
import cn.jaldavo.android.scan.decode.DecodeType;
import cn.jaldavo.android.scan.decode.IUiDecoder;
import cn.jaldavo.android.scan.decode.ScanHandler;
import cn.jaldavo.android.scan.utils.DpUtil;

import java.io.IOException;

/**
 * 扫描界面
 */
public class ScanFrameLayout extends FrameLayout implements IUiDecoder, SurfaceHolder.Callback {

    /**
     * True from surfaceCreated until surfaceDestroyed, so onResume can open the camera at once
     * when the surface outlived a pause.
     */
    private boolean hasSurface;

    private SurfaceView surfaceView;
    private ScanAreaView containerView;

    private ScanHandler handler;

    /**
     * SIMPLE selects DecodeType.SIMPLE and a fixed-height frame; any other value selects
     * DecodeType.ALL and a square frame.
     */
    public final static int SIMPLE = 0;
    public final static int QR = 1;

    /**
     * 扫描类型为简码模式/二维码
     */
    private int scanType;

    private boolean is_auto_parse;

    ScanResultCallBack scanResultCallBack;

    ScanDataCallBack scanDataCallBack;

    public interface ScanResultCallBack {
        void scanSuccess(String result);
    }

    public interface ScanDataCallBack {
        void handlerData(byte[] data, int width, int height);
    }


    public ScanFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults: top 80dp, side margin 15dp in SIMPLE mode or 60dp otherwise, height 160dp,
        // auto-parse on. The tip may be null, in which case no text is drawn.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScanFrameLayout);
        int scanType = array.getInt(R.styleable.ScanFrameLayout_scan_type, SIMPLE);
        int t = array.getDimensionPixelOffset(R.styleable.ScanFrameLayout_area_margin_top, DpUtil.dp2px(getContext(), 80));
        int s_l = array.getDimensionPixelOffset(R.styleable.ScanFrameLayout_area_margin_left_or_right, DpUtil.dp2px(getContext(), scanType == SIMPLE ? 15f : 60f));
        int height = array.getDimensionPixelOffset(R.styleable.ScanFrameLayout_area_height, DpUtil.dp2px(getContext(), 160));
        is_auto_parse = array.getBoolean(R.styleable.ScanFrameLayout_is_auto_parse, true);
        String tip = array.getString(R.styleable.ScanFrameLayout_tip_text);
        array.recycle();
        // FrameLayout draws its children in the order they were added, so the overlay added next
        // draws over the preview.
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        containerView = new ScanAreaView(getContext(), scanType, t, s_l, height, tip);
        addView(containerView);
        setScanType(scanType);
    }

    public void onResume() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera is then opened from surfaceCreated once the surface exists.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void onPause() {
        if (handler != null) {
            // The handler is stopped before the camera closes, and the field is cleared so the
            // next initCamera creates a fresh one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * surfaceview 创建完成
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated creation callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new ScanHandler(this);
        }
    }

    /**
     * 初始化Camera
     */
    public void init(Context context) {
        CameraManager.init(context);
        hasSurface = false;
    }

    /**
     * 设置扫描的模式
     */
    private void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getScanType() {
        return scanType;
    }

    /**
     * 返回扫描区域
     */
    @Override
    public IScanArea getScanArea() {
        // The right and bottom edges are only valid after the overlay has been measured.
        return containerView;
    }

    /**
     * 开关闪光灯的接口
     */
    public void closeFlash() {
        CameraManager.get().offLight();
    }

    public void openFlash() {
        CameraManager.get().openLight();
    }

    /**
     * 获取解码Handler
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * 返回需要解码的类型
     */
    @Override
    public int[] getDecodeType() {
        if (scanType == SIMPLE) {
            return DecodeType.SIMPLE;
        }
        return DecodeType.ALL;
    }

    /**
     * 解码结果
     *
     * @param result 解码得到的内容
     */
    @Override
    public void handleDecode(String result) {
        if (scanResultCallBack != null) {
            scanResultCallBack.scanSuccess(result);
        }
    }


    /**
     * 在简码模式和二维码模式之间切换
     */
    public void changeScanType() {
        // The field changes first, then the overlay resets its margin and relays out, and then the
        // handler re-reads this object to pick up the new type.
        if (scanType == SIMPLE) {
            setScanType(QR);
        } else {
            setScanType(SIMPLE);
        }
        containerView.setScanType(scanType);
        if (handler != null) {
            handler.change(this);
        }
    }

    @Override
    public boolean isAutoParse() {
        return is_auto_parse;
    }

    public void setAutoParse(boolean is_auto_parse) {
        this.is_auto_parse = is_auto_parse;
        if (handler != null) {
            this.handler.change(this);
        }
    }

    public void setScanResultCallBack(ScanResultCallBack scanResultCallBack) {
        this.scanResultCallBack = scanResultCallBack;
    }

    public void setScanDataCallBack(ScanDataCallBack scanDataCallBack) {
        this.scanDataCallBack = scanDataCallBack;
    }

    public void setTip(String tip) {
        // A null or empty tip is ignored, so this method leaves any existing tip in place.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        containerView.setTip(tip);
    }



    @Override
    public void handlerData(byte[] data, int width, int height) {
        if (scanDataCallBack != null) {
            scanDataCallBack.handlerData(data, width, height);
        }
    }
}
