/*
 * Lets a subclass get a photo link for a waybill, either by taking a photo in
 * ScanTakePhotoActivity or by picking a gallery image that is compressed and uploaded.
 * showDefaultPhotoDialog stores the listener and shows a sheet whose item tags are the request
 * codes as strings. checkPhotoPermission requests storage and camera permission, then starts the
 * chosen activity. onActivityResult turns the result into a link for the stored listener, and only
 * the most recent listener is kept.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.image.utils.ImageCompressUtils;
import cn.jaldavo.android.image.utils.ImagePathUtils;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.engine.CommonEngine;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 给开启收货或者计费需要拍照，转换签收照片
 * 选择图片，调用拍照
 */
public abstract class BaseScanPhotoActivity extends SxzCoreThemeActivity {

    /**
     * These request codes also serve, via String.valueOf, as the sheet item tags, so a subclass's
     * own request codes should use other values.
     */
    public static final int SCAN_PICK_PHOTO = 3003;

    public static final int SCAN_TAKE_PHOTO = 3004;


    /**
     * 扫描页，装车，分拨，派件签收-使用拍照去使用签收照片
     *
     * @param tag
     */
    public void checkPhotoPermission(final String code, final String tag) {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> acceptedPermissions) {
                // The tag is matched against the string forms of the request codes. The
                // Waybill_key extra carries the code to the photo screen.
                if (TextUtils.equals(tag, String.valueOf(SCAN_TAKE_PHOTO))) {
                    Intent intent = new Intent(getContext(), ScanTakePhotoActivity.class);
                    intent.putExtra("Waybill_key", code);
                    startActivityForResult(intent, SCAN_TAKE_PHOTO);
                } else if (TextUtils.equals(tag, String.valueOf(SCAN_PICK_PHOTO))) {
                    pickPhoto();
                }
            }
        }, "请给与程序读写权限，否则无法正常允许！", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * requestCode继承者定义，区分扫描活动返回
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancel, skip the switch. super.onActivityResult
        // then runs for request codes this class does not handle.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_PICK_PHOTO: {
                    //选择来自图库
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri == null) {
                            return;
                        }
                        // The gallery URI is resolved to a file path, and the compressed file
                        // arrives in onCompressListener. A null path ends with nothing delivered.
                        String file_path = ImagePathUtils.getPath(getContext(), uri);
                        if (file_path != null) {
                            ImageCompressUtils.compressPic(getApplication(), file_path, onCompressListener);
                        }
                    }
                    break;
                }
                case SCAN_TAKE_PHOTO: {
                    // The photo screen returns its link under sign_photo_link_key, which is passed
                    // to the listener unchanged.
                    String link = intent.getStringExtra("sign_photo_link_key");
                    if (getImageListener != null) {
                        getImageListener.getImage(link);
                    }
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            // Uploads the compressed file while a loading dialog is shown, and passes the returned
            // file link to the listener. A null result or a compression error delivers nothing.
            CommonEngine.uploadFile(true,getRequestId(), file, new StoResultCallBack<PictureBean>(new CommonLoadingDialog(getContext())) {
                @Override
                public void success(PictureBean result) {
                    if (result != null) {
                        String link = result.getFileLink();
                        if (getImageListener != null) {
                            getImageListener.getImage(link);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * 选择图库的图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");//设置筛选类型
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);//筛选自定义获取权限的集合
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), SCAN_PICK_PHOTO);
    }

    /**
     * 默认照片下拉框
     */

    private GetImageListener getImageListener;

    /**
     * Each call replaces the listener used by both photo paths. Choosing an item requests
     * permissions, then dismisses the sheet.
     */
    public void showDefaultPhotoDialog(final String code, GetImageListener getImageListener) {
        this.getImageListener = getImageListener;
        CommonBottomListSheetBuild commonBottomListSheetBuild = new CommonBottomListSheetBuild(this);
        commonBottomListSheetBuild.addItem("拍照", String.valueOf(SCAN_TAKE_PHOTO));
        commonBottomListSheetBuild.addItem("从相册选择", String.valueOf(SCAN_PICK_PHOTO));
        commonBottomListSheetBuild.setCancelText("取消");
        commonBottomListSheetBuild.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        checkPhotoPermission(code, tag);
                        dialog.dismiss();
                    }
                });
        commonBottomListSheetBuild.build()
                .show();
    }

    /**
     * Receives the link of the taken or uploaded photo.
     */
    public interface GetImageListener {
        void getImage(String link);
    }
}
