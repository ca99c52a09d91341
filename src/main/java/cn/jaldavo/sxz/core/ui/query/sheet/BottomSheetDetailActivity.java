/*
 * Shows one waybill photo with its signer and lets the user save the full-size image to the device
 * gallery or share a snapshot of the on-screen area. init reads the waybill number, signer and
 * picture path from the launching Intent, loads the picture into a zoomable PhotoView and builds
 * the share dialog, while setListener wires the back, share and save buttons. Saving downloads the
 * original image through Glide on an IO thread, inserts it into MediaStore on a new thread and
 * reports on the main thread. isPicDownLoad blocks a second save until that chain ends. Sharing
 * renders flShare into a compressed bitmap and hands it to ToolServiceUtils.
 */
package cn.jaldavo.sxz.core.ui.query.sheet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.milavan.wireless.bridge.service.share.ShareInfo;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

public class BottomSheetDetailActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra keys read in init; BottomSheetManagerActivity also uses WAY_BILL_NO to pass a
     * number to the query result screen.
     */
    public static final String WAY_BILL_NO = "wayBillNo";
    public static final String PIC_URL = "picUrl";
    public static final String SIGNER = "signer";


    private PhotoView iv;
    private QMUIRoundButton tvSignPerson;
    private ImageView ivBack;
    private TextView tvWaybillNo;
    private TextView tvShare;
    private TextView tvSave;
    private FrameLayout flShare;
    private ShareDialog shareDialog;


    public String wayBillNo;
    public String signer;
    public String picUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_sheet_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        Intent intent = getIntent();
        wayBillNo = intent.getStringExtra(WAY_BILL_NO);
        signer = intent.getStringExtra(SIGNER);
        picUrl = intent.getStringExtra(PIC_URL);
        tvWaybillNo.setText("当前拍照面单 " + wayBillNo);
        // The signer badge is hidden when the extra is missing or empty.
        tvSignPerson.setVisibility(TextUtils.isEmpty(signer) ? View.GONE : View.VISIBLE);
        tvSignPerson.setText(signer);

        if (!TextUtils.isEmpty(picUrl)) {
            // A path not starting with "http" (which also matches "https") is resolved through
            // CoreSpUtils.getStoImageUrl; savePic repeats the same rule, so the saved file comes
            // from the same address as the displayed one.
            String storImgUrl = picUrl.startsWith("http") ? picUrl : CoreSpUtils.getStoImageUrl(getContext(),picUrl);
            ImageLoadUtil.loadImage(getContext(), storImgUrl, iv);
        }
        // Built once per activity; the share click only shows it when it is non-null.
        initShareDialog();
    }

    @Override
    public void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a second save while one is running, because the flag is cleared only in
                // the observer's onError or onComplete.
                if (isPicDownLoad) {
                    MyToastUtils.showErrorToast("图片正在下载中，请等待");
                    return;
                }
                // With no picture path there is nothing to download, so the click is silently
                // ignored.
                if(TextUtils.isEmpty(picUrl)){
                    return;
                }
                savePic();
            }
        });
    }

    /**
     * True from the start of savePic until a terminal callback of its chain runs on the main
     * thread.
     */
    private boolean isPicDownLoad = false;

    /**
     * Needs a non-empty picUrl, which the save click checks. The loading dialog stays up until
     * onError or onComplete. If bindToLifecycle disposes the chain first, neither callback runs.
     */
    private void savePic() {
        isPicDownLoad = true;
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext(), "图片下载中");
        dialog.show();
        Observable.create(new ObservableOnSubscribe<File>() {

            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                String storImgUrl = picUrl.startsWith("http") ? picUrl : CoreSpUtils.getStoImageUrl(getContext(),picUrl);
                // get() blocks until Glide has the image file at original size, which is why the
                // chain subscribes on Schedulers.io() rather than the main thread.
                File file = Glide.with(getContext()).load(storImgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (file != null && file.exists()) {
                    emitter.onNext(file);
                } else {
                    // After onError the emitter is terminated, so the following onComplete is
                    // dropped and only the observer's onError runs.
                    emitter.onError(new Exception());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<File, Boolean>() {
                    @Override
                    public Boolean apply(File file) throws Exception {
                        boolean result = true;
                        // The timestamp keeps repeated saves distinct; wayBillNo "123" at millis
                        // 1000 gives "sxz_123_1000.jpg".
                        String fileName = "sxz_" + wayBillNo + "_" + System.currentTimeMillis() + ".jpg";
                        try {
                            // insertImage copies the cached file into the gallery. A
                            // FileNotFoundException becomes false, which reaches onNext as a
                            // failure toast, while any other exception goes to onError.
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            result = false;
                        }
                        //通知图库更新
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +  file.getAbsolutePath())));
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // False comes only from the FileNotFoundException branch in map.
                        if (aBoolean) {
                            MyToastUtils.showSuccessToast("下载成功");

                        } else {
                            MyToastUtils.showErrorToast("下载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MyToastUtils.showErrorToast("下载失败");
                        // Both terminal callbacks dismiss the dialog and clear the flag, since
                        // exactly one of them ends a chain that is not disposed.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        isPicDownLoad = false;
                    }

                    @Override
                    public void onComplete() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        isPicDownLoad = false;
                    }
                });


    }


    /**
     * Must run before any view field is touched, which is why init calls it right after
     * super.init.
     */
    private void assignViews() {
        flShare = findViewById(R.id.flShare);
        iv = findViewById(R.id.iv);
        tvSignPerson = findViewById(R.id.tv_sign_person);
        ivBack = findViewById(R.id.iv_back);
        tvWaybillNo = findViewById(R.id.tv_waybillNo);
        tvShare = findViewById(R.id.tv_share);
        tvSave = findViewById(R.id.tv_save);
    }


    /**
     * The first two callbacks pass 0 and 1 to share as the platform value; the third callback does
     * nothing.
     */
    private void initShareDialog() {
        shareDialog = ShareDialog.create(getContext());
        shareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
            @Override
            public void shareWeChart() {
                share(0);
            }

            @Override
            public void shareFriendGroup() {
                share(1);
            }

            @Override
            public void shareQQ() {

            }
        });
    }


    /**
     * Captures flShare as it is currently drawn, so the shared image matches what is on screen.
     * Only onSuccess gives the user feedback.
     */
    private void share(int whichSide) {
        Bitmap bitmap = view2Bitmap(flShare);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageBitmap(bitmap);
        shareInfo.platform(whichSide);
        shareInfo.callback(new ShareInfo.Callback() {
            @Override
            public void onStart(ShareInfo shareInfo) {

            }

            @Override
            public void onSuccess(ShareInfo shareInfo) {
                MyToastUtils.showInfoToast("分享成功");
            }

            @Override
            public void onFailure(ShareInfo shareInfo, Throwable throwable) {

            }

            @Override
            public void onCancel(ShareInfo shareInfo) {

            }
        });
        ToolServiceUtils.share(shareInfo);
    }

    /**
     * Draws the view at its measured size onto a new bitmap, compresses it to JPEG at quality 20
     * and decodes it back, giving a smaller lossy copy. Returns null for a null view. The view
     * must already be measured, since Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // JPEG has no alpha channel, so transparent pixels would turn black; painting the
        // background, or white when there is none, avoids that.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
        byte[] byteArray = stream.toByteArray();
        bitmap.recycle();

        // The decoded bitmap is a separate object, so recycling the drawn one above does not
        // affect the returned image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }
}
