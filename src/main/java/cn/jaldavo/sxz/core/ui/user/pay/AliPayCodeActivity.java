/*
 * Shows an Alipay top-up QR code with its amount and polls the server until the trade status
 * settles. init reads the QR content, trade number and amount from the route extras. initView
 * renders the code and starts polling only once a bitmap exists. The poller either routes to the
 * success page or shows an error and closes. destroy recycles the bitmap once, from whichever
 * comes first: onPause while finishing, or onDestroy.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

@Route(path = "/user/sys/AliPayCode")
public class AliPayCodeActivity extends SxzCoreThemeActivity {

    public static final String QR_CODE = "qr_code";
    public static final String TRADE_NO = "trade_no";
    public static final String PAY_MONEY = "pay_money";

    private ImageView ivQrCode;
    private TextView tvMoney;

    /**
     * Each field defaults to "" when its extra is missing. An empty qrCode skips both the QR and
     * polling; an empty tradeNo skips only polling.
     */
    private String qrCode = "";
    private String tradeNo = "";
    private String payMoney = "";

    Bitmap codeBM;


    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_pay_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        qrCode = bundleWarp.getString(QR_CODE,"");
        tradeNo = bundleWarp.getString(TRADE_NO,"");
        payMoney = bundleWarp.getString(PAY_MONEY,"");
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView(){
        tvMoney = findViewById(R.id.tv_money);
        ivQrCode = findViewById(R.id.iv_qrCode);
        // The shown amount carries the ￥ prefix, and it is this text, not payMoney, that is later
        // passed on to the success page.
        tvMoney.setText("￥"+payMoney);
        if(!TextUtils.isEmpty(qrCode)) {
            // Renders a square bitmap 231 dp on a side, converted to pixels. If creation returns
            // null, the image stays empty and no polling starts.
            codeBM = QrCodeUtils.createQRCodeBitmap(qrCode, DensityUtil.dp2px(231));
            if (codeBM != null) {
                ivQrCode.setImageBitmap(codeBM);
                loopPayStaus();
            }
        }

    }

    /**
     * Guards destroy so the bitmap is recycled at most once, even though both onPause and
     * onDestroy call it.
     */
    private boolean isDestroyed = false;
    public void destroy() {
        //防止二次回收
        if(isDestroyed)return;
        //垃圾回收
        if(codeBM != null) {
            codeBM.recycle();
            System.gc();
        }
        isDestroyed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
            // When the activity is finishing, the bitmap is released here, before onDestroy; the
            // later call from onDestroy is then a no-op.
            if(isFinishing()) {
            destroy();
        }
    }

    @SuppressLint("CheckResult")
    private void loopPayStaus(){
        if(TextUtils.isEmpty(tradeNo)){return;}
        // The first status query fires after 3 seconds, then one per second. flatMap starts a
        // request on each tick without waiting for earlier ones, and bindToLifecycle ties the
        // polling to the activity lifecycle.
        Flowable.interval(3,1, TimeUnit.SECONDS)
                .flatMap( (Function<Long, Publisher<HttpResult<String>>>)
                        aLong -> ApiFactory.getApiService(PayApi.class).loopPayStatus(tradeNo) )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<HttpResult<String>>() {
                    @Override
                    public void accept(HttpResult<String> result) throws Exception {

                        //状态 2：支付成功，跳转结果页；3~6：提示错误后关闭页面
                        if(result!=null&&"000".equals(result.respCode)){
                            if(result.data!=null){
                                switch (result.data) {
                                    case "2":
                                        // The success route passes no trade number, so the result
                                        // page hides its record section.
                                        Router.getInstance().build("/user/sys/paySuccess")
                                                .paramString(AliPaySuccessActivity.ALIPAY_TITLE,"充值成功")
                                                .paramString(AliPaySuccessActivity.PAY_MONEY,tvMoney.getText().toString())
                                                .paramString(AliPaySuccessActivity.PAY_STATUS,"充值成功")
                                                .paramString(AliPaySuccessActivity.PAY_DESCRIPTION,"详情可前往账单记录中查看")
                                                .route();
                                        finish();
                                        break;
                                    case "3":
                                    case "4":
                                    case "5":
                                    case "6":
                                        MyToastUtils.showErrorToast(result.resMessage);
                                        finish();
                                        break;
                                }
                            }
                        }else if((result!=null)){
                            MyToastUtils.showErrorToast(result.resMessage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error terminates the stream, so no further status queries are made
                        // after this toast.
                        MyToastUtils.showErrorToast("查询状态失败");
                    }
                });
    }



}
