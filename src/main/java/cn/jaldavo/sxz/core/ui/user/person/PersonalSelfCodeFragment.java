/*
 * Shows the user's QR code with print and share actions. init requests the QR image URL for the
 * user's code, which is kept for sharing and loaded into the image view. It also creates a printer
 * helper and reconnects to the device that BluetoothPrinterManager reports. An EventBus message
 * with requestCode 1 swaps in another helper and shows the device name. Printing builds its own QR
 * bitmap from WX_BASE_URL plus the user code, shows a loading dialog, prints on a new thread, then
 * posts the result to the main thread to hide the dialog and toast. Share opens a dialog whose two
 * active entries route to the share screen with type 0 or 1.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BluetoothEvent;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PersonalSelfCodeFragment extends BaseFragment {
    private ImageView ivQrCode;
    private LinearLayout printAction;
    private LinearLayout shareAction;
    private HCommonLinearLayout printModeAction;
    private HCommonLinearLayout showDeviceAction;
    private ShareDialog mShareDialog;
    /**
     * Prefix for the printed QR content; the user code is appended in onPrintClick, so the printed
     * code is built locally rather than taken from the server image.
     */
    private String WX_BASE_URL = "http://m.courier.example/SalesOrder/Index?code=";
    /**
     * Server-returned image URL; stays null until getMineQrCode succeeds, and sharing before then
     * passes null.
     */
    private String qrCode;
    /**
     * Replaced whenever a requestCode 1 event arrives; read by the print task on its background
     * thread.
     */
    private StoPrinterHelper stoPrinterHelper;
    private QMUITipDialog printLoadDialog;

    public static PersonalSelfCodeFragment newInstance() {
        return new PersonalSelfCodeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_self_code_item;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Only requestCode 1 is handled, and its data must be a BluetoothEvent. A null event is
     * ignored, a null name shows empty text, and the view check covers the case where the view is
     * not yet bound.
     */
    @Override
    public void eventMain(MessageEvent messageEvent) {
        switch (messageEvent.requestCode) {
            case 1:
                BluetoothEvent bluetoothEvent = (BluetoothEvent) messageEvent.data;
                if (bluetoothEvent != null) {
                    stoPrinterHelper = bluetoothEvent.stoPrinterHelper;
                    if (showDeviceAction != null) {
                        showDeviceAction.setContentText(TextUtils.isEmpty(bluetoothEvent.bluetoothName) ? "" : bluetoothEvent.bluetoothName);
                    }
                }
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getMineQrCode();
        stoPrinterHelper = new StoPrinterHelper(getContext());
        JSONObject deviceJson = BluetoothPrinterManager.getInstance().getConnectedDevice();
        // Reconnects only when the stored device JSON has both keys. If already connected, it just
        // marks the helper as connected; an empty address or name returns early. The connect
        // callbacks ignore the outcome, and a JSONException from getString is only printed.
        if (deviceJson.has("address") && deviceJson.has("name")) {
            try {
                if (BluetoothPrinterManager.getInstance().isConnected()) {
                    stoPrinterHelper.isConnected.set(true);
                } else {
                    if (TextUtils.isEmpty(deviceJson.getString("address")) || TextUtils.isEmpty(deviceJson.getString("name"))) {
                        return;
                    }
                    stoPrinterHelper.connectPrinter(deviceJson.getString("address"), deviceJson.getString("name"), new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                        @Override
                        public void onConnectSuccess() {

                        }

                        @Override
                        public void onConnectFail(String msg) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ivQrCode = view.findViewById(R.id.iv_qrCode);
        printAction = view.findViewById(R.id.printAction);
        shareAction = view.findViewById(R.id.shareAction);
        printModeAction = view.findViewById(R.id.printModeAction);
        showDeviceAction = view.findViewById(R.id.showDeviceAction);
    }

    @Override
    public void setListener() {
        printAction.setOnClickListener(v -> onPrintClick(this, v));
        shareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ViewClickUtils reports as fast are dropped.
                if (!ViewClickUtils.isFastClick()) {
                    showShareDialog();
                }
            }
        });
        showDeviceAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewClickUtils.isFastClick()) {
                    //选择打印机
                    Router.getInstance().build("/sto/printer/choose")
                            .paramString("bluetoothType", "mineQrCode")
                            .route();
                }
            }
        });
    }

    /**
     * Requests the image for the user's code, passing a loading dialog to the callback; an empty
     * URL leaves both qrCode and the image unchanged.
     */
    private void getMineQrCode() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Call call = ApiFactory.getApiService(UserApi.class).getMineQrCode(user.getCode());
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getActivity())) {
            @Override
            public void success(String url) {
                if (!TextUtils.isEmpty(url)) {
                    qrCode = url;
                    ImageLoadUtil.loadImage(getActivity(), url, ivQrCode);
                }
            }
        });
    }

    //显示分享
    void showShareDialog() {
        // Created and given its listener only once, then reused on later clicks.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(getActivity());
            mShareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
                @Override
                public void shareWeChart() {
                    //微信
                    sharePlatform(0);
                }

                // Left empty, so the QQ entry does nothing.
                @Override
                public void shareQQ() {
                    //QQ(屏蔽)
                }

                @Override
                public void shareFriendGroup() {
                    //朋友圈
                    sharePlatform(1);
                }
            });
        }
        mShareDialog.show();
    }

    //分享到微信，朋友圈
    private void sharePlatform(int shareType) {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Router.getInstance().build("/home/QrCodeShare")
                .paramBoolean(ShareQrCodeActivity.SHOW_PROTOCOL, false)
                .paramString(ShareQrCodeActivity.QR_CODE_URL, qrCode)
                .paramString(ShareQrCodeActivity.PERSON_NAME, user.getRealName())
                .paramString(ShareQrCodeActivity.PERSON_PHONE, user.getMobile())
                .paramString(ShareQrCodeActivity.PERSON_COMPANYNAME, user.getCompanyName())
                .paramInt(ShareQrCodeActivity.SHARE_TYPE, shareType)
                .route();
    }

    //点击打印
    public static void onPrintClick(PersonalSelfCodeFragment fragment, View view) {
        if (!ViewClickUtils.isFastClick()) {
            User user = LoginUserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            if (!BluetoothPrinterManager.getInstance().isConnected()) {
                MyToastUtils.showWarnToast("请先选择打印机");
                return;
            }
            Bitmap bitmap = QrCodeUtils.createQRCodeBitmap(fragment.WX_BASE_URL + user.getCode(), 380);
            fragment.showPrintLoadDialog();
            new Thread(() -> printQrCodeTask(fragment, user, bitmap))
                    .start();
        }
    }

    /**
     * Runs off the main thread. It fills the print bean with name, code, type 0 and the header
     * line, then hands printQrCode's boolean to handlerResult.
     */
    public static void printQrCodeTask(PersonalSelfCodeFragment fragment, User user, Bitmap bitmap) {
        UserPrintBean userPrintBean = new UserPrintBean();
        userPrintBean.setUserName(user.getRealName());
        userPrintBean.setUserCode(user.getCode());
        userPrintBean.setType(0);
        userPrintBean.setTopTitle("微信扫一扫，一键下单");

        fragment.handlerResult(fragment.stoPrinterHelper.printQrCode(userPrintBean, bitmap));
    }

    /**
     * Built once and reused by later prints.
     */
    private void showPrintLoadDialog() {
        if (printLoadDialog == null) {
            printLoadDialog = new QMUITipDialog.Builder(getActivity())
                    .setTipWord("打印中，请稍后...")
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create(true);
        }
        printLoadDialog.show();
    }

    private void hidePrintLoadDialog() {
        if (printLoadDialog != null && printLoadDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog instance for the next showPrintLoadDialog
            // call.
            printLoadDialog.hide();
        }
    }

    /**
     * Called from the print thread; it posts to the main looper because the dialog and toasts
     * touch the UI. True shows the success toast, false the error toast.
     */
    private void handlerResult(boolean printStatus) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                hidePrintLoadDialog();
                if (printStatus) {
                    MyToastUtils.showSuccessToast("打印成功");
                } else {
                    MyToastUtils.showErrorToast("打印失败");
                }
            }
        });
    }
}
