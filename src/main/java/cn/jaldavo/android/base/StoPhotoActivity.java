/*
 * Lets a screen get an image file either from the camera or from a content picker.
 * showDefaultPhotoDialog stores the result listener and shows a bottom sheet whose item tags are
 * the request codes; a tap checks storage and camera permissions, then starts the chosen intent.
 * onActivityResult turns the returned URI or the saved camera path into a file path, compresses it
 * with ImageCompressUtils unless isCompress returns false, and passes the file to
 * handlerPhotoFile, which calls the stored listener.
 */
package cn.jaldavo.android.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.image.utils.ImageCompressUtils;
import cn.jaldavo.android.image.utils.ImagePathUtils;

import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public abstract class StoPhotoActivity extends StoPermissionActivity {
    /**
     * Public DCIM/Camera folder that camera shots are written into; computed once when the class
     * loads.
     */
    public final static String CAMERA_PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";
    /**
     * Path of the pending camera shot, set in takePhoto and read when the TAKE_PHOTO result
     * arrives.
     */
    private String takePhotoPath;
    /**
     * Request codes whose string forms also serve as bottom sheet item tags, so the tag "3002"
     * selects the camera.
     */
    public final static int PICK_PHOTO = 3001;
    public final static int TAKE_PHOTO = 3002;
    /**
     * Set by showDefaultPhotoDialog; while it is null, finished files are dropped.
     */
    protected OnPhotoFileListener onPhotoFileListener;
    public interface OnPhotoFileListener {
          void photoFile(File photoFile);
    }

    /**
     * ACTION_GET_CONTENT with an image MIME type and an openable category lets the user pick from
     * any app that returns an image; the result comes back under PICK_PHOTO.
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), PICK_PHOTO);
    }

    private void takePhoto() {
        // Names the file after the current time in milliseconds so that successive shots get
        // distinct names.
        String filename = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(CAMERA_PHOTO_DIR, filename);
        // Creates the folder before the camera app tries to write into it.
        if (!new File(CAMERA_PHOTO_DIR).exists()) {
            new File(CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photo.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                takePhotoPath = ImagePathUtils.getPath(this, uri);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            takePhotoPath = photo.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * tag is a request code in string form; any other tag still runs the permission check but
     * starts nothing.
     */
    public void checkPhotoPermission(String tag) {

        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> perms) {
                if (TextUtils.equals(tag, String.valueOf(TAKE_PHOTO))) {
                    takePhoto();
                } else if (TextUtils.equals(tag, String.valueOf(PICK_PHOTO))) {
                    pickPhoto();
                }
            }
        }, "请给与程序读写权限，否则无法正常允许！", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * Subclasses return false to receive the original file without compression.
     */
    public boolean isCompress(){return true;}

    public void handlerPhotoFile(File file){
        if(onPhotoFileListener!=null){
            onPhotoFileListener.photoFile(file);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip processing but still reach the superclass, which handles the
        // return from the settings screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_PHOTO:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // Resolves the content URI to a file path through ImagePathUtils; an
                            // empty path is only logged.
                            String photoPath = ImagePathUtils.getPath(this, uri);
                            if (!TextUtils.isEmpty(photoPath)) {
                                if(isCompress()){
                                    ImageCompressUtils.compressPic(this, photoPath, onCompressListener);
                                }else {
                                    File photoFile=new File(photoPath);
                                    handlerPhotoFile(photoFile);
                                }
                            } else {
                                Logger.i("pick photo path is null");
                            }
                        } else {
                            Logger.i("pick photo uri is null");
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // Uses the path saved by takePhoto rather than anything in the returned
                    // intent.
                    if (!TextUtils.isEmpty(takePhotoPath)) {
                        if(isCompress()){
                            ImageCompressUtils.compressPic(this, takePhotoPath, onCompressListener);
                        }else {
                            File photoFile=new File(takePhotoPath);
                            handlerPhotoFile(photoFile);
                        }
                    } else {
                        Logger.i("take photo path is null");
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success the compressed file goes through handlerPhotoFile; on error only a log line is
     * written and the listener is not called.
     */
    OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            handlerPhotoFile(file);
        }

        @Override
        public void onError(Throwable e) {
            Logger.i("compress photo error");
        }
    };


    /***
     * 显示默认的拍照对话框
     * @param onPhotoFileListener
     */
    public void showDefaultPhotoDialog(OnPhotoFileListener onPhotoFileListener) {
        // Replaces any earlier listener; every later result, including those from the compressor,
        // goes to this one.
        this.onPhotoFileListener=onPhotoFileListener;
        CommonBottomListSheetBuild builder = new CommonBottomListSheetBuild(this);
        builder.addItem("拍照",String.valueOf(TAKE_PHOTO));
        builder.addItem("从相册选择", String.valueOf(PICK_PHOTO));
        builder.setCancelText("取消");
        builder.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // The pick or capture starts only after the permissions are held; the sheet closes
                // right after the check begins.
                checkPhotoPermission(tag);
                dialog.dismiss();
            }
        });
        builder.build().show();
    }






}
