/*
 * Shows a payment QR code for the amount passed in the launching intent, then waits up to 60
 * seconds for the payment to land. init binds the views and reads the intent extras. singlePayment
 * formats the price and chooses either the no-order request or the per-order pre-pay request. Each
 * success handler renders the returned link into a bitmap off the main thread and calls
 * checkPayResult. That method runs a one-second countdown, which ends in a timeout dialog, and
 * alongside it a status query for orderId, whose success opens the receipt screen. orderId and
 * realPrice are shared across these steps, and the no-order path replaces orderId from the server
 * reply before polling begins.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.engine.service.PayApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.HandlerCmbPayStatusQuery;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.google.gson.internal.LinkedTreeMap;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Opened through this router path; the caller supplies the NoOrderNo, orderId and realPrice extras
 * read in init.
 */
@Route(path = "/sto/receivables/cmb")
public class QrcodeCmbActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key; its int value picks the request path in singlePayment.
     */
    public static final String NO_ORDERNO_KEY = "NoOrderNo";
    /**
     * The NO_ORDERNO_KEY value that selects collection without a waybill; any other value,
     * including an absent extra, takes the per-order pre-pay path.
     */
    public static final int NO_ORDERNO = 1;
    private TextView tvTitle, tvSubtitle, tvMoney, tvScanDescribe, tvTimeCmb;
    ImageView ivQrCode;
    private LinearLayout llScanPay, llCash, llBottomBtn;
    private User loginUser = null;
    /**
     * Stays -1 when the launching intent carries no NoOrderNo extra.
     */
    private int mNoOrderNo = -1;
    private String realPrice = "";
    /**
     * The order id that the pre-pay request sends and that the status query polls; the no-order
     * path overwrites it with the id parsed from the server reply.
     */
    String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_receipts;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvTitle = findViewById(R.id.tv_title);

        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvScanDescribe = findViewById(R.id.tvScanDescribe);
        ivQrCode = findViewById(R.id.iv_qrCode);
        tvTimeCmb = findViewById(R.id.tvTimeCmb);
        llScanPay = findViewById(R.id.ll_scan_pay);
        llCash = findViewById(R.id.ll_cash);
        llBottomBtn = findViewById(R.id.llBottomBtn);
        tvTitle.setText("二维码收款");
        tvScanDescribe.setText("招商银行APP扫一扫，向我付款");
        tvSubtitle.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);

        // The logged-in user supplies the empCode sent with both QR requests.
        loginUser = LoginUserManager.getInstance().getUser();
        mNoOrderNo = getIntent().getIntExtra(NO_ORDERNO_KEY, -1);
        orderId = getIntent().getStringExtra("orderId");
        realPrice = getIntent().getStringExtra("realPrice");
        // The QR request is issued straight from init, so each launch of the screen asks the
        // server for a fresh code.
        singlePayment();
    }

    /**
     * 一单一付
     */
    private void singlePayment() {
        // An empty or missing price is shown and sent as "0.00"; otherwise the string is parsed to
        // a double and reformatted by CommonUtils.getFormatterNum, and that formatted value is
        // reused for the request and the receipt screen.
        if (!TextUtils.isEmpty(realPrice)) {
            realPrice = CommonUtils.getFormatterNum(Double.parseDouble(realPrice));
        } else {
            realPrice = "0.00";
        }
        tvMoney.setText(String.valueOf("¥" + realPrice));

        // Only a value of exactly 1 returns early into the no-order path; -1 and every other value
        // fall through to createQrCode.
        if (mNoOrderNo != -1) {
            if (mNoOrderNo == NO_ORDERNO) {
                createNoQrCode(realPrice);
                return;
            }
        }
        createQrCode(realPrice);
    }

    /**
     * 无单收款
     */
    private void createNoQrCode(String amount) {
        // The request sends no orderNo; the server assigns one and returns it inside the "encode"
        // value.
        Map<String, String> body = new HashMap<>();
        body.put("totalAmount", amount);
        body.put("title", "在线收款");
        body.put("payChannel", "CMBCHINA_QR");
        body.put("systemCode", "APP");
        body.put("empCode", loginUser.getCode());
        Call call = ApiFactory.getApiService(PayApi.class).cmbNoOrderPay(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>(new CommonLoadingDialog(this)) {
            @SuppressLint("CheckResult")
            @Override
            public void success(Object success) {
                if (success == null) {
                    return;
                }
                // Gson decodes a JSON object into a LinkedTreeMap when the target type is Object,
                // so the reply's fields are read by key.
                LinkedTreeMap tree = (LinkedTreeMap) success;
                if (tree == null || tree.isEmpty()) {
                    return;
                }
                String encode = (String) tree.get("encode");
                if (TextUtils.isEmpty(encode)) {
                    return;
                }
                // The part after the first "=" becomes the order id to poll; for an encode of
                // "k=A1" orderId becomes "A1", and with no "=" the id from the intent is kept.
                String[] params = encode.split("=");
                if (params != null && params.length > 1) {
                    orderId = params[1];
                }

                // The QR bitmap is built on the io scheduler and set on the main thread;
                // bindToLifecycle ties the stream to this activity so it is dropped with the
                // screen.
                Observable.just(encode)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(response -> QrCodeUtils.createQRCodeBitmap(MessageFormat.format(Uri.decode(response) + "&totalAmount={0}", amount), DensityUtil.dp2px(231)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(bitmap -> {
                            ivQrCode.setImageBitmap(bitmap);
                        }, Throwable::printStackTrace);

                // Polling starts as soon as the reply arrives, without waiting for the bitmap, so
                // the countdown may begin before the code is visible.
                checkPayResult();
            }
        });
    }

    /**
     * 预下单, 获取二维码连接
     */
    private void createQrCode(String amount) {
        Map<String, String> body = new HashMap<>();
        body.put("totalAmount", amount);
        body.put("orderNo", orderId); // 运单单号   单个运单有值
        body.put("empCode", loginUser.getCode()); // 业务员编号

        // The reply body is read as a String holding the link to encode; an empty reply leaves the
        // screen without a code or a countdown.
        Call call = ApiFactory.getApiService(PayApi.class).cmbPrePay(ReqBodyWrapper.getReqBody(body));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @SuppressLint("CheckResult")
            @Override
            public void success(String qrCodeUrl) {
                if (TextUtils.isEmpty(qrCodeUrl)) {
                    return;
                }
                Observable.just(qrCodeUrl)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(response -> QrCodeUtils.createQRCodeBitmap(MessageFormat.format(Uri.decode(response) + "?orderNo={0}&totalAmount={1}", orderId, amount), DensityUtil.dp2px(231)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(bitmap -> {
                            ivQrCode.setImageBitmap(bitmap);
                        }, Throwable::printStackTrace);

                // 轮询扫码状态
                checkPayResult();
            }
        });
    }


    /**
     * 60秒倒计时并轮询支付结果
     */
    final void checkPayResult() {
        tvTimeCmb.setVisibility(View.VISIBLE);
        // The interval emits 0,1,2,... one second apart from the start; take(61) keeps 0 to 60,
        // and the map turns them into 60 down to 0, so the label counts from 60S to 0S and
        // onComplete fires about 60 seconds in.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(QrcodeCmbActivity.this.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long along) {
                        tvTimeCmb.setText(MessageFormat.format("等待支付{0}S", along));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // If a successful query has already finished the screen, no timeout dialog
                        // is shown.
                        if (isFinishing()) {
                            return;
                        }
                        // The dialog cannot be dismissed without its button, and its only action
                        // closes the screen.
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "提醒", "支付超时,请重试", false, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                finish();
                            }
                        });
                    }
                });

        // The status query runs alongside the countdown rather than after it; whichever ends first
        // decides whether the user sees the receipt screen or the timeout dialog.
        query();
    }

    private void query() {
        // Failures and start events are ignored here, so only a success changes the screen.
        new HandlerCmbPayStatusQuery(getContext(), new BaseResultCallBack() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object success) {
                // The receipt screen gets the formatted realPrice from singlePayment, and finish()
                // removes this screen from the back stack.
                Router.getInstance().build("/scan/SUCCESS_RECEIPTS").paramString("realPrice", realPrice).route();
                finish();
            }
        }).query(getRequestId(), orderId);
    }
}
