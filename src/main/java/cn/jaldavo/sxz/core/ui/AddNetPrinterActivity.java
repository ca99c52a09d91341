/*
 * Binds a cloud printer from a device code that comes either from the scanner inherited from
 * BaseScanCenterAct or from a code typed into a dialog. Both paths end in bindCloudPrinter, which
 * sends the code through CloudPrintRequest. Scanning is paused as soon as a result arrives and is
 * reopened only when binding fails, so one code is handled at a time. On success, subscribers are
 * notified over EventBus and the activity closes.
 */
package cn.jaldavo.sxz.core.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.orders.BaseScanCenterAct;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.utils.CloudPrintRequest;
import cn.jaldavo.sxz.core.view.dialog.EditExpRemarkDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 扫描二维码添加网点打印机
 */

@Route(path = "/business/order/AddNetPrinter")
public class AddNetPrinterActivity extends BaseScanCenterAct {
    private RelativeLayout    rlTitle;
    private ImageView         ivLight;
    private ImageView         topBack;
    private TextView          tvTitle;
    private LinearLayout      llWrite;

    @Override
    public int getLayoutId() {
        // The fullscreen flag is set as a side effect of supplying the layout id, so it is applied
        // whenever the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_qrcode_payment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        topBack = findViewById(R.id.top_back);
        tvTitle = findViewById(R.id.tvTitle);
        ivLight = findViewById(R.id.ivLight);
        rlTitle = findViewById(R.id.rl_title);
        llWrite = findViewById(R.id.llWrite);
        tvTitle.setText("添加云打印机");
        // Showing llWrite offers manual entry as well as scanning; its click opens the code dialog
        // registered in setListener.
        llWrite.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        super.setListener();
        llWrite.setOnClickListener(v -> showAddPrinterDialog(AddNetPrinterActivity.this, v));
    }

    /**
     * Static, with the activity passed in, so the dialog callbacks call bindCloudPrinter on that
     * instance. Cancelling does nothing and an empty code is ignored, so neither sends a request.
     */
    public static void showAddPrinterDialog(final AddNetPrinterActivity activity, View view) {
        new EditExpRemarkDialog.Builder(activity)
                .setTitle("添加云打印机")
                .setEtHintText("请输入打印机识别码")
                .setNegativeOption(remark -> {
                })
                .setPositiveOption(remark -> {
                    if (!TextUtils.isEmpty(remark)) {
                        activity.bindCloudPrinter(remark);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void scanSuccess(String result) {
        // Scanning pauses before anything else so later frames cannot start more binds; an empty
        // result leaves the scanner paused.
        pauseScanCode();
        if (!TextUtils.isEmpty(result)) {
            bindCloudPrinter(result);
        }
    }

    /**
     * 云打印绑定打印机
     */
    void bindCloudPrinter(String devCode) {
        final CommonLoadingDialog loadingDialog = new CommonLoadingDialog(AddNetPrinterActivity.this, "请稍后...");
        BaseResultCallBackWithLoading<HttpResult> callBackWithLoading = new BaseResultCallBackWithLoading<HttpResult>(loadingDialog) {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed request shows the error and reopens the scanner so another code can be
                // tried.
                MyToastUtils.showErrorToast(errorMessage);
                openScanCode();
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                // Only respCode "000" counts as bound; any other code reopens scanning, shows
                // resMessage and keeps the screen open.
                if (TextUtils.equals("000", httpResult.respCode)) {
                    MyToastUtils.showSuccessToast("绑定成功");
                    // Request code 100 tells subscribers that a printer was bound; finish() then
                    // closes this screen.
                    EventBus.getDefault().post(new MessageEvent<>(100));
                    finish();
                } else {
                    openScanCode();
                    MyToastUtils.showWarnToast(httpResult.resMessage);
                }
            }
        };
        CloudPrintRequest.bindCloudPrinter(devCode, callBackWithLoading);
    }
}
