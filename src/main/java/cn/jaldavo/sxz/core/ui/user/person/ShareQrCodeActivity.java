/*
 * Builds a QR card from route extras and hands it to the share service once the image is ready. In
 * protocol mode it encodes qrCodeUrl locally and shares a link card made of a title, a content
 * line with pName, the logo and the platform. Otherwise it loads qrCodeUrl as an image with Glide
 * and shares a compressed screenshot of the card layout. isShare limits each path to one share per
 * activity instance, and destroy recycles the screenshot bitmap when the activity finishes.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milavan.wireless.bridge.service.share.ShareInfo;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/home/QrCodeShare")
public class ShareQrCodeActivity extends SxzCoreThemeActivity {

    TextView personName, phoneNum, tvDesc;
    ImageView ivQrCode;
    LinearLayout llMineCode;

    String pName;
    String phone;
    String qrCodeUrl;
    String companyName;
    /**
     * Compressed screenshot of the card, kept so destroy can recycle it.
     */
    Bitmap mBitmap;
    boolean isProtocol = false;
    public static final String SHOW_PROTOCOL = "show_protocol";
    public static final String PERSON_NAME = "person_name";
    public static final String PERSON_PHONE = "person_phone";
    public static final String PERSON_COMPANYNAME = "person_companyName";
    public static final String SHARE_TYPE = "share_type";
    public static final String QR_CODE_URL = "qrcode_url";
    /**
     * Set after the first share call, so later image loads or callbacks do not share a second
     * time.
     */
    boolean isShare = false;
    /**
     * Platform number passed straight into ShareInfo. It defaults to 0 when the extra is missing.
     */
    int shareType;
    /**
     * Makes destroy run its work only once, even though both onPause (when finishing) and
     * onDestroy call it.
     */
    private boolean isDestroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_share;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        BundleWarp bundleWarp = new BundleWarp(intent);
        // Missing extras fall back to empty strings, 0 and false, so the views below never receive
        // null text.
        pName = bundleWarp.getString(PERSON_NAME, "");
        phone = bundleWarp.getString(PERSON_PHONE, "");
        companyName = bundleWarp.getString(PERSON_COMPANYNAME, "");
        shareType = bundleWarp.getInt(SHARE_TYPE, 0);
        qrCodeUrl = bundleWarp.getString(QR_CODE_URL, "");
        isProtocol = bundleWarp.getBoolean(SHOW_PROTOCOL, false);
        initView();
        setDataToView();
    }

    private void initView() {
        llMineCode = findViewById(R.id.ll_mineCode);
        personName = findViewById(R.id.personName);
        phoneNum = findViewById(R.id.phoneNum);
        ivQrCode = findViewById(R.id.iv_qrCode);
        tvDesc = findViewById(R.id.tv_desc);
    }

    @SuppressLint("CheckResult")
    private void createProtocolQrCode() {
        Observable.just(qrCodeUrl).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(@NonNull String code) throws Exception {
                return QrCodeUtils.createQRCodeBitmap(Uri.decode(code), DensityUtil.dp2px(231));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(this.<Bitmap>bindToLifecycle()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(@NonNull Bitmap bitmap) throws Exception {
                ivQrCode.setImageBitmap(bitmap);
                shareProtocol();
            }
        }, Throwable::printStackTrace);
    }

    private void setDataToView() {
        personName.setText(pName);
        phoneNum.setText(phone);
        // Protocol mode overwrites the two text lines: name and phone joined on the first line,
        // company on the second.
        if (isProtocol) {
            tvDesc.setText("客户扫码后，可发起协议客户申请");
            personName.setText(pName + "  " + phone);
            phoneNum.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
            createProtocolQrCode();
        } else {
            tvDesc.setText("客户微信/支付宝扫描二维码，一键下单");
            // Sharing waits for onResourceReady. Returning false lets Glide still place the
            // drawable in ivQrCode, and a failed load shares nothing.
            Glide.with(this).load(qrCodeUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    shareQrCode();
                    return false;
                }
            }).into(ivQrCode);
        }

    }

    private void shareProtocol() {
        // The link is qrCodeUrl itself and the image is the logo resource, not the QR bitmap shown
        // on screen.
        if (!isShare) {
            ShareInfo shareInfo = new ShareInfo();
            String value = "申请成为示例速运协议客户";
            shareInfo.title(value);
            shareInfo.content("专属快递员：" + pName);
            shareInfo.link(qrCodeUrl);
            shareInfo.imageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sto_logo));
            shareInfo.platform(shareType);
            ToolServiceUtils.share(shareInfo);
            isShare = true;
        }
    }

    private void shareQrCode() {
        // The 300 ms delay gives the card time to draw the loaded image before view2Bitmap
        // captures llMineCode. The capture is then compressed at quality 20.
        llMineCode.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isShare) {
                    mBitmap = CommonUtils.view2Bitmap(llMineCode);
                    mBitmap = CommonUtils.compressByQuality(mBitmap, 20);
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.imageBitmap(mBitmap);
                    shareInfo.platform(shareType);
                    ToolServiceUtils.share(shareInfo);
                    isShare = true;
                }
            }
        }, 300);
    }

    /**
     * Recycles the screenshot bitmap if one was made. The flag makes any second call return early.
     */
    public void destroy() {
        if (isDestroyed) {
            return;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            System.gc();
        }
        isDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            destroy();
        }
    }

}
