/*
 * Runs a camera screen that takes one photo of a waybill, rotates it upright, saves it as a JPEG,
 * compresses it with Luban and uploads it. In plain mode the uploaded link goes back to the
 * caller. In sign mode it builds a sign-in scan record and uploads that as well. The camera
 * follows the preview surface: onResume opens it at once if the surface still exists, or otherwise
 * waits for surfaceCreated, and onPause closes it. A shutter tap sets takePhoto and asks for
 * autofocus, and onAutoFocus takes the picture only while that flag is set.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.scan.camera.CameraManager;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.engine.CommonEngine;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Implements both callbacks so the activity itself can be registered on the surface holder and
 * passed to requestAutoFocus.
 */
public class ScanTakePhotoActivity extends BaseWaybillNoHandleActivity implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    /**
     * Boolean intent extra for sign mode; when true only the sign shutter is shown and a
     * successful upload leads on to the sign-in upload.
     */
    public final static String IS_TAKE_PHOTO_SIGN_KEY = "is_take_photo_sign_key";
    public final static String WAYBILL_KEY = "Waybill_key";
    public final static String SIGN_PHOTO_LINK_KEY = "sign_photo_link_key";
    /**
     * Set to true whenever the sign-in upload reports success, even when some records failed.
     */
    public final static String SIGN_PHOTO_SUCCESS_KEY = "sign_photo_success_key";
    public final static String SIGN_NAME_KEY = "sign_name_key";

    private SurfaceView sfv;
    private ImageView ivBack;
    private QMUIRoundButton tvWaybillNo;
    private LinearLayout llLight;
    private ImageView ivLight;
    private TextView tvLight;
    private ImageView ivTakePhoto;
    private ImageView ivTakePhotoSign;
    private String waybill;
    /**
     * Replaced in init by the intent extra, which is null when the caller sets none.
     */
    private String signName = "";

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface = false;
    private boolean isOpenLight = false;
    /**
     * Holds whichever loading dialog is current, either the capture dialog or the sign-upload
     * dialog, so that hideLoading dismisses the right one.
     */
    private CommonLoadingDialog dialog;
    /**
     * Arms the next autofocus callback to capture a picture; it is cleared as soon as that
     * callback runs.
     */
    private boolean takePhoto = false;
    private void assignViews() {
        sfv = (SurfaceView) findViewById(R.id.sfv);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvWaybillNo = (QMUIRoundButton) findViewById(R.id.tv_waybillNo);
        llLight = (LinearLayout) findViewById(R.id.ll_light);
        ivLight = (ImageView) findViewById(R.id.iv_light);
        tvLight = (TextView) findViewById(R.id.tv_light);
        ivTakePhoto = (ImageView) findViewById(R.id.iv_take_photo);
        ivTakePhotoSign = (ImageView) findViewById(R.id.iv_take_photo_sign);

    }

    private boolean isTakePhotoSign = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_take_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        // Must run before any CameraManager.get() call in onResume or the listeners.
        CameraManager.init(getApplicationContext());
        waybill = getIntent().getStringExtra(WAYBILL_KEY);
        signName = getIntent().getStringExtra(SIGN_NAME_KEY);
        isTakePhotoSign = getIntent().getBooleanExtra(IS_TAKE_PHOTO_SIGN_KEY, false);
        ivTakePhoto.setVisibility(isTakePhotoSign ? View.GONE : View.VISIBLE);
        ivTakePhotoSign.setVisibility(isTakePhotoSign ? View.VISIBLE : View.GONE);
        // With no waybill the label is hidden, and the compressed file is named by timestamp
        // instead.
        if (TextUtils.isEmpty(waybill)) {
            tvWaybillNo.setVisibility(View.GONE);
        } else {
            tvWaybillNo.setText("当前拍照面单  " + waybill);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (takePhoto) {
            // Cleared before capturing, so that a later autofocus, such as a tap on the preview,
            // only refocuses.
            takePhoto = false;
            playSuccessSound();
            // Asks for a 640x480 picture; if the camera rejects the parameters the exception is
            // ignored and its current size is kept.
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPictureSize(640, 480);
                camera.setParameters(parameters);
            } catch (Exception e) {

            }
            CameraManager.get().takePhoto(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    dialog = new CommonLoadingDialog(getContext(), "图片处理中...");
                    dialog.show();
                    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Matrix matrix = new Matrix();
                    try {
                        // Rotates 90 degrees about the centre, so a 640x480 frame becomes a
                        // 480x640 bitmap.
                        matrix.setRotate(90, bm.getWidth() / 2, bm.getHeight() / 2);
                        Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                        bm.recycle();
                        // Uses a fixed cache name and deletes any old copy, so each capture
                        // overwrites the last one.
                        File photo = new File(getCacheDir(), "temp.jpeg");
                        if (photo.exists()) {
                            photo.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(photo);
                        rotated.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        handlerPhoto(photo);
                        rotated.recycle();
                        fos.close();
                    } catch (Exception e) {
                        hideLoading();
                        MyToastUtils.showErrorToast("拍照异常，请重试");
                    }
                }
            });
        }
    }

    private void handlerPhoto(File file) {
        // Compresses into the cache directory; the ignoreBy threshold of 20 leaves small files as
        // they are.
        Luban.with(this).load(file).ignoreBy(20).setTargetDir(getCacheDir().getAbsolutePath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif");
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Names the output after the waybill, for example "123" gives "123.jpeg", or after
                // the current milliseconds when there is no waybill.
                if (TextUtils.isEmpty(waybill)) {
                    return System.currentTimeMillis() + ".jpeg";
                }
                return waybill + ".jpeg";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File f) {
                // Closes the capture dialog before the upload shows its own.
                hideLoading();
                uploadPhoto(f);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is only closed; no message is shown and the user can shoot
                // again.
                hideLoading();
            }
        }).launch();

    }

    private void hideLoading() {
        // The null and visibility checks let any path call this, even before a dialog has been
        // created.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 上传照片
     */
    private void uploadPhoto(File file) {
        // Uploads the file with a new loading dialog handed to the result callback, and routes the
        // returned link by mode.
        CommonEngine.uploadFile(true, getRequestId(), file, new StoResultCallBack<PictureBean>(new CommonLoadingDialog(getContext())) {

            @Override
            public void success(PictureBean pictureBean) {
                // A null result keeps the screen open and leaves the local file in place for
                // another try.
                if (pictureBean != null) {
                    // The compressed file is deleted only after the server has returned a result.
                    file.delete();
                    String signPhoto = pictureBean.getFileLink();
                    if (isTakePhotoSign) {
                        uploadScanData(signPhoto);
                    } else {
                        // Returns the link on the intent that launched this screen, with
                        // RESULT_OK.
                        Intent intent = getIntent();
                        intent.putExtra(SIGN_PHOTO_LINK_KEY, signPhoto);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    MyToastUtils.showErrorToast("上传图片失败");
                }

            }

        });
    }

    /**
     * 签收数据上传
     */
    private void uploadScanData(final String imgUrl) {

        ExpressSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
        // Rejects a waybill that already has a record with this op code after the getBefore24Time
        // cutoff; the alert leaves the screen open and nothing is uploaded.
        boolean contains = scanDbEngine.contains(scanDbEngine.getOpCode(), waybill, TimeSyncManager.getInstance(getApplicationContext()).getBefore24Time());
        if (contains) {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "重复单号,不允许录入", "我知道了");
            return;
        }
        dialog = new CommonLoadingDialog(getContext(), "签收数据上传中...");
        dialog.show();
        // Builds one sign-in record stamped with the synced server time and holding the sign name
        // and image link; the last two arguments are empty strings.
        ExpressSignIn expressSignIn = ScanDataInsertHelper.getExpressSignIn(getApplicationContext(), waybill, TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), signName, imgUrl, "", "");
        List<ExpressSignIn> signIns = new ArrayList<>();
        signIns.add(expressSignIn);
        // Uploads a one-item list for the logged-in user through the same DB engine used for the
        // duplicate check.
        CommonScanDataUpload commonScanDataUpload = new CommonScanDataUpload(getApplicationContext(), LoginUserManager.getInstance().getUser(), scanDbEngine, signIns);
        commonScanDataUpload.uploadAsync(new UploadCallBack() {
            @Override
            public void success(int uploadScanNum, int uploadFailNum) {
                // Zero failures gives a success toast, and any failure points the user to the
                // drafts box; in both cases the link is returned and the screen closes.
                if (uploadFailNum == 0) {
                    MyToastUtils.showSuccessToast("签收成功");
                } else {
                    MyToastUtils.showWarnToast("签收失败，请在草稿箱查看数据");
                }
                Intent intent = getIntent();
                intent.putExtra(SIGN_PHOTO_LINK_KEY, imgUrl);
                intent.putExtra(SIGN_PHOTO_SUCCESS_KEY, true);
                setResult(RESULT_OK, intent);
                // Qualified because inside this callback an unqualified finish() would call the
                // callback's own finish method.
                ScanTakePhotoActivity.this.finish();
            }

            @Override
            public void failed(String msg) {
                // Only shows the message; the screen stays open.
                MyToastUtils.showErrorToast(msg);

            }

            @Override
            public void noNet() {
                hideLoading();
            }

            @Override
            public void noData() {
                hideLoading();
            }

            @Override
            public void finish() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview before releasing the camera, then turns the light off so the toggle
        // matches the closed camera.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        setOpenLight(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = sfv.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sfv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the preview clears the flag, so the autofocus that follows only
                // refocuses.
                takePhoto = false;
                CameraManager.get().requestAutoFocus(ScanTakePhotoActivity.this);
            }
        });
        llLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpenLight(!isOpenLight);
            }
        });
        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both shutter buttons act the same; init shows just one of them.
                takePhoto = true;
                CameraManager.get().requestAutoFocus(ScanTakePhotoActivity.this);
            }
        });
        ivTakePhotoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto = true;
                CameraManager.get().requestAutoFocus(ScanTakePhotoActivity.this);
            }
        });
    }

    /**
     * Keeps the flag, the icon, the text colour and the camera flash in step.
     */
    public void setOpenLight(boolean openLight) {
        this.isOpenLight = openLight;
        ivLight.setBackgroundResource(isOpenLight ? R.mipmap.sign_light_on : R.mipmap.sign_light_off);
        tvLight.setTextColor(isOpenLight ? Color.parseColor("#FFC60B") : Color.WHITE);
        if (isOpenLight) {
            CameraManager.get().openLight();
        } else {
            CameraManager.get().offLight();
        }
    }

    /**
     * Opens the camera on the surface, starts the preview and asks for a first focus; takePhoto is
     * false at that point, so no picture is taken. An open failure or a runtime error shows a
     * message and closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().startPreview();
            CameraManager.get().requestAutoFocus(this);
        } catch (IOException ioe) {
            MyToastUtils.showErrorToast("摄像头没有打开，关闭重试！");
            finish();
        } catch (RuntimeException e) {
            MyToastUtils.showErrorToast("运行错误，关闭重试！");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second create callback opening the camera twice.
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
        // Cleared so that the next onResume waits for a new surface instead of opening the camera
        // on one that no longer exists.
        hasSurface = false;

    }
}
