/*
 * Shows the logged-in user's protocol-customer QR code and lets them print or share it. On init
 * the fragment fills the name, mobile, company and avatar from the stored user, asks the server
 * for the QR content, and renders that content into a bitmap off the main thread. The returned
 * string is kept in qrCode, which printing and sharing both read later. Init also reuses or
 * reconnects the printer recorded by BluetoothPrinterManager through a StoPrinterHelper, and a bus
 * event with requestCode 1 can replace that helper. updateViewData writes to the views, so
 * initView must have run before init.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BluetoothEvent;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 协议客户自己的二维码
 */
public class ProtocolCustomerCodeFragment extends BaseFragment {

    private LinearLayout printAction, shareAction;
    private TextView tvName, tvMobile, tvWebsiteName;
    private ImageView ivQrCode;
    private ImageView imageStoLogo;
    private HCommonLinearLayout printModeAction, showDeviceAction;
    /**
     * Raw QR content from the server. It stays null until a non-empty reply arrives, and the print
     * and share actions read it as it is.
     */
    private String qrCode;
    /**
     * Built on the first print and reused after that. After each job it is hidden, not dismissed.
     */
    private QMUITipDialog printLoadDialog;
    /**
     * Created on the first share tap together with its button listener, then reused.
     */
    private ShareDialog mShareDialog;

    /**
     * Helper that print jobs go through. It starts as a fresh instance in init, and eventMain may
     * swap it for the instance carried by a device-selection event.
     */
    private StoPrinterHelper stoPrinterHelper;

    public static ProtocolCustomerCodeFragment newInstance() {
        return new ProtocolCustomerCodeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_protocol_customer_code_item;
    }

    /**
     * Returning true is what lets eventMain receive the device-selection event.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getProtocolCustomerQrCode();
        stoPrinterHelper = new StoPrinterHelper(getContext());
        // The saved device is only used when both the address and name keys exist. If either is
        // missing, no connection is attempted.
        JSONObject connectedDevice = BluetoothPrinterManager.getInstance().getConnectedDevice();
        if (connectedDevice.has("address") && connectedDevice.has("name")) {
            try {
                // If the manager already holds a live connection, the new helper is only marked
                // connected and no reconnect is started.
                if (BluetoothPrinterManager.getInstance().isConnected()) {
                    stoPrinterHelper.isConnected.set(true);
                    return;
                }
                /*拿获取到的最新设备去连接打印机*/
                if (TextUtils.isEmpty(connectedDevice.getString("address")) || TextUtils
                        .isEmpty(connectedDevice.getString("name"))) {
                    return;
                }
                // Both connect callbacks are empty, so the result is not shown here. The print
                // action checks BluetoothPrinterManager.isConnected() itself before printing.
                stoPrinterHelper.connectPrinter(connectedDevice.getString("address"), connectedDevice
                        .getString("name"), new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                    @Override
                    public void onConnectSuccess() {

                    }

                    @Override
                    public void onConnectFail(String errMsg) {
                    }
                });
            } catch (JSONException e) {
                // Failures while reading the keys are only logged, and the fragment continues with
                // a helper that is not connected.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the profile fields at once from the cached user, then requests the QR content with a
     * loading dialog over the call. With no logged-in user, neither step runs. An empty or null
     * reply leaves qrCode and the image unchanged.
     */
    private void getProtocolCustomerQrCode() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        updateViewData(user);
        Call call = ApiFactory.getApiService(UserApi.class).getProtocolQrCode();
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getActivity())) {
            @Override
            public void success(String qrUrl) {
                if (!TextUtils.isEmpty(qrUrl)) {
                    qrCode = qrUrl;
                    createProtocolQrCode();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void createProtocolQrCode() {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        Observable.just(qrCode).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(@NonNull String code) throws Exception {
                return QrCodeUtils.createQRCodeBitmap(Uri.decode(code), DensityUtil.dp2px(231));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(this.<Bitmap>bindToLifecycle()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(@NonNull Bitmap bitmap) throws Exception {
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                }
            }
        }, Throwable::printStackTrace);
    }


    @SuppressLint("SetTextI18n")
    private void updateViewData(User user) {
        if (user != null) {
            tvName.setText(user.getRealName());
            tvMobile.setText(user.getMobile());
            tvWebsiteName.setText(user.getCompanyName());
            if (TextUtils.isEmpty(user.getAvatar())) {
                imageStoLogo.setImageResource(R.mipmap.user_sto_logo);
            } else {
                ImageLoadUtil.loadImage(getActivity(), user.getAvatar(), R.mipmap.user_sto_logo, R.mipmap.user_sto_logo, imageStoLogo);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ivQrCode = view.findViewById(R.id.iv_qrCode);
        imageStoLogo = view.findViewById(R.id.image_sto_logo);
        tvName = view.findViewById(R.id.tv_name);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvWebsiteName = view.findViewById(R.id.tv_website_name);
        printAction = view.findViewById(R.id.printAction);
        shareAction = view.findViewById(R.id.shareAction);
        printModeAction = view.findViewById(R.id.printModeAction);
        showDeviceAction = view.findViewById(R.id.showDeviceAction);
    }

    @Override
    public void setListener() {
        printAction.setOnClickListener((View v) -> {
            // isFastClick filters out rapid repeat taps, so one tap starts one print job.
            if (!ViewClickUtils.isFastClick()) {
                User user = LoginUserManager.getInstance().getUser();
                if (user == null) {
                    return;
                }
                // Printing requires a live printer connection. Without one, the user only gets a
                // warning toast.
                if (!BluetoothPrinterManager.getInstance().isConnected()) {
                    MyToastUtils.showWarnToast("请先选择打印机");
                    return;
                }

                // This bitmap is built from qrCode at a fixed 380 pixels on the main thread before
                // the worker starts, so the worker thread only does the print call.
                Bitmap bitmap = QrCodeUtils.createQRCodeBitmap(qrCode, 380);
                showPrintLoadDialog();
                // printQrCode returns a success flag after the job, so it runs on its own thread.
                // handlerResult then moves back to the main looper for the dialog and the toast.
                new Thread(() -> {
                    UserPrintBean bean = new UserPrintBean();
                    bean.setUserName(user.getRealName());
                    bean.setPhoneNumber(user.getMobile());
                    bean.setCompanyName(user.getCompanyName());
                    bean.setType(1);
                    bean.setTopTitle("客户扫码后，可发起协议客户申请");
                    handlerResult(stoPrinterHelper.printQrCode(bean, bitmap));
                }).start();
            }
        });
        shareAction.setOnClickListener((View v) -> {
            showShareDialog();
        });
        showDeviceAction.setOnClickListener((View v) -> {
            if (!ViewClickUtils.isFastClick()) {
                // Opens the printer chooser route and tags the request with bluetoothType
                // mineQrCode.
                Router.getInstance().build("/sto/printer/choose").paramString("bluetoothType", "mineQrCode").route();
            }
        });
    }

    @Override
    public void eventMain(MessageEvent messageEvent) {
        if (messageEvent.requestCode == 1) {//蓝牙选择设备
            BluetoothEvent data = (BluetoothEvent) messageEvent.data;
            if (data != null) {
                stoPrinterHelper = data.stoPrinterHelper;
                if (showDeviceAction != null) {
                    showDeviceAction.setContentText(TextUtils.isEmpty(data.bluetoothName) ? "" : data.bluetoothName);
                }
            }
        }
    }

    private void showPrintLoadDialog() {
        if (printLoadDialog == null) {
            printLoadDialog = new QMUITipDialog.Builder(getActivity())
                    .setTipWord("打印中，请稍后...")
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create(true);
        }
        printLoadDialog.show();
    }

    private void handlerResult(boolean printSuccess) {
        // Called from the print thread. Views and toasts must be touched on the main thread, so
        // the work is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hidePrintLoadDialog();
                if (printSuccess) {
                    MyToastUtils.showSuccessToast("打印成功");
                } else {
                    MyToastUtils.showErrorToast("打印失败");
                }
            }
        });

    }

    private void hidePrintLoadDialog() {
        // Nothing happens if the dialog was never created or is not showing. hide keeps the
        // instance so showPrintLoadDialog can show it again.
        if (printLoadDialog != null && printLoadDialog.isShowing()) {
            printLoadDialog.hide();
        }
    }

    private void showShareDialog() {
        // shareWeChart passes platform 0 and shareFriendGroup passes 1. sharePlatform forwards
        // that number unchanged.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(getActivity());
            mShareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
                @Override
                public void shareWeChart() {
                    sharePlatform(0);
                }

                @Override
                public void shareFriendGroup() {
                    sharePlatform(1);
                }

                @Override
                public void shareQQ() {

                }
            });
        }
        mShareDialog.show();
    }

    private void sharePlatform(int platform) {
        // Opens ShareQrCodeActivity in protocol mode with qrCode and the user's name, mobile and
        // company. The platform number becomes SHARE_TYPE, which that screen hands to the share
        // service. Nothing happens when no user is logged in.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
            Router.getInstance().build("/home/QrCodeShare")
                    .paramBoolean(ShareQrCodeActivity.SHOW_PROTOCOL, true)
                    .paramString(ShareQrCodeActivity.QR_CODE_URL, qrCode)
                    .paramString(ShareQrCodeActivity.PERSON_NAME, user.getRealName())
                    .paramString(ShareQrCodeActivity.PERSON_PHONE, user.getMobile())
                    .paramString(ShareQrCodeActivity.PERSON_COMPANYNAME, user.getCompanyName())
                    .paramInt(ShareQrCodeActivity.SHARE_TYPE, platform)
                    .route();
    }



}
