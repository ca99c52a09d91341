/*
 * Shows a monthly-settlement customer's QR code screen: the logged-in receiver's name and phone,
 * the customer name and card number from the launching intent, and a QR image fetched from a built
 * address. init binds views, fills the labels, starts the background image load and, when a
 * printer was saved before, marks it connected or reconnects it. The loaded bitmap is kept in
 * currentBitmap for the print button, and the built address in qrCode for the share dialog.
 * Printing runs on a worker thread, and handlerResult posts the outcome back to the main thread,
 * where it closes the loading dialog shared with the click handler.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.android.bluetoothlib.bean.UserPrintBean;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.dialog.ShareDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.milavan.wireless.sdk.router.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/sto/client/protocol/send_qrcode")
public class MonthSendCodeActivity extends SxzCoreThemeActivity {

    private TextView tvName;
    private TextView tvMonthNumber;
    private ImageView ivQrCode;
    private LinearLayout printAction;
    private ImageView divider;
    private TextView tvReceiverNamePhone;

    /**
     * Customer code read from the "code" intent extra; it feeds the card number label and the
     * address inside the QR request.
     */
    private String code;
    private String name ;

    /**
     * Full QR image request address, set synchronously by getMineQrCode during init; the share
     * click does nothing while it is empty.
     */
    private String qrCode ;
    /**
     * Read from the login manager once, when the activity object is constructed; it supplies the
     * receiver label and the name and code put on printouts.
     */
    private User user = LoginUserManager.getInstance().getUser();

    private LinearLayout shareAction;

    private ShareDialog mShareDialog;
    private StoPrinterHelper stoPrinterHelper;
    /**
     * Same login-manager lookup as user, also taken at construction; only the share routes read
     * this one.
     */
    private User loginUser = LoginUserManager.getInstance().getUser();
    /**
     * Stays null until the QR image load succeeds; the print click only starts a print job when it
     * is set.
     */
    private Bitmap currentBitmap;
    /**
     * A new dialog is created on each print click and dismissed either right there or later in
     * handlerResult.
     */
    private CommonLoadingDialog loadingDialog;
    private LinearLayout printDeviceLayout;

    private HCommonLinearLayout printModeAction;
    private HCommonLinearLayout showDeviceAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_send_code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be bound first because the labels below are written straight after.
        assignViews();
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        tvReceiverNamePhone.setText("收件员："+user.getRealName()+ " "+user.getMobile());
        tvName.setText(name);
        // If the "code" extra is missing, code is null and string concatenation yields "null", both
        // here and in the QR address.
        tvMonthNumber.setText("月结卡号："+code);
        // Only starts the load; the bitmap arrives later on the main thread, so currentBitmap may
        // still be null when the user first taps print.
        getMineQrCode();
        stoPrinterHelper = new StoPrinterHelper(getContext());
        // A saved device is used only when its JSON has both an address and a name key; otherwise
        // no connection is attempted.
        JSONObject deviceJsonObject = BluetoothPrinterManager.getInstance().getConnectedDevice();
        if (deviceJsonObject.has("address") && deviceJsonObject.has("name")) {
            try {
                if (BluetoothPrinterManager.getInstance().isConnected()) {
                    // The manager already holds a live connection, so only the helper's flag is
                    // set and no reconnect is made.
                    stoPrinterHelper.isConnected.set(true);
                } else {
                    // Returning here is safe because nothing in init follows this block.
                    if (TextUtils.isEmpty(deviceJsonObject.getString("address")) || TextUtils.isEmpty(deviceJsonObject.getString("name"))) {
                        return;
                    }
                    // Both callbacks are empty, so this screen never reports a reconnect result;
                    // the print click checks the manager's connection state itself.
                    stoPrinterHelper.connectPrinter(deviceJsonObject.getString("address"), deviceJsonObject.getString("name"), new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                        @Override
                        public void onConnectSuccess() {
                        }

                        @Override
                        public void onConnectFail(String value) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void assignViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMonthNumber = (TextView) findViewById(R.id.tv_month_number);
        ivQrCode = (ImageView) findViewById(R.id.iv_qrCode);
        tvReceiverNamePhone = (TextView) findViewById(R.id.tv_receiver_name_phone);
        printAction = (LinearLayout) findViewById(R.id.printAction);
        divider = (ImageView) findViewById(R.id.divider);
        shareAction = (LinearLayout) findViewById(R.id.shareAction);
        printDeviceLayout = (LinearLayout) findViewById(R.id.printDevice_layout);
        printModeAction = (HCommonLinearLayout) findViewById(R.id.printModeAction);
        showDeviceAction = (HCommonLinearLayout) findViewById(R.id.showDeviceAction);
    }


    @Override
    public void setListener() {
        super.setListener();

        printAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so only one print job starts.
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // Checked before the loading dialog is created, so no dialog appears when no
                // printer is connected.
                if (!BluetoothPrinterManager.getInstance().isConnected()) {
                    MyToastUtils.showWarnToast("请先选择打印机");
                    return;
                }
                loadingDialog = new CommonLoadingDialog(getContext(), "打印中");
                loadingDialog.show();
                // If the QR image has not loaded, the dialog is dismissed straight away and
                // nothing is printed, without any message.
                if (currentBitmap != null) {

                    // printQrCode returns its success flag to this worker thread, which keeps the
                    // main thread free while it waits.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserPrintBean userPrintBean = new UserPrintBean();
                            userPrintBean.setUserName(user.getRealName());
                            userPrintBean.setUserCode(user.getCode());
                            userPrintBean.setType(0);
                            userPrintBean.setTopTitle("微信扫一扫，一键下单");
                            boolean isPrintSuc = stoPrinterHelper.printQrCode(userPrintBean, currentBitmap);
                            handlerResult(isPrintSuc);
                        }
                    }).start();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });

        shareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty qrCode and a slow enough tap.
                if (!TextUtils.isEmpty(qrCode) && !ViewClickUtils.isFastClick()) {
                    doShare();
                }
            }
        });
        showDeviceAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the printer chooser, tagging the request with bluetoothType "mineQrCode".
                Router.getInstance().build("/sto/printer/choose").paramString("bluetoothType", "mineQrCode").route();
            }
        });
    }


    /**
     * 分享二维码的逻辑处理
     */
    private void doShare() {
        // The dialog and its listener are built once and reused on later share taps.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(MonthSendCodeActivity.this);
            mShareDialog.setBotClickListener(new ShareDialog.BottomClickListener() {
                @Override
                public void shareFriendGroup() {
                    // Routes to the share screen with the QR address and the login user's name and
                    // phone; share_type 1 marks this callback, while shareWeChart below sends 0
                    // with otherwise the same parameters.
                    Router.getInstance().build("/home/QrCodeShare").paramBoolean("show_protocol",false).paramString("qrcode_url",qrCode)
                            .paramString("person_name", loginUser.getRealName()).paramString("person_phone",loginUser.getMobile())
                            .paramInt("share_type", 1).route();
                }

                @Override
                public void shareWeChart() {
                    Router.getInstance().build("/home/QrCodeShare").paramBoolean("show_protocol",false).paramString("qrcode_url",qrCode)
                            .paramString("person_name", loginUser.getRealName()).paramString("person_phone",loginUser.getMobile()).paramInt("share_type", 0).route();
                }

                // Left empty, so choosing this option does nothing.
                @Override
                public void shareQQ() {

                }

            });
        }

        mShareDialog.show();
    }

    /**
     * 获取mine二维码的信息；
     */
    private void getMineQrCode() {
        StringBuilder str = new StringBuilder();
        // The order-page address, including the customer code, is appended as the value of the
        // code query parameter. The full string is both the image source loaded below and the
        // qrcode_url handed to the share screen. The QR host follows the back-end setting when set.
        str.append(HttpManager.host("http://qrcode-api.example:8001/") + "api/Order/GetPrintQrCodeUrl?code=");
        str.append("http://mobile-order.example/SalesOrder/Index?customerCode="+code);
        qrCode = str.toString();

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Glide's blocking get is allowed here because the subscribe runs on the io
                // scheduler; the image is requested at 380 by 380 pixels.
                Bitmap temp = Glide.with(getContext()).load(qrCode).asBitmap().into(380, 380).get();
                e.onNext(temp);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                currentBitmap = bitmap;
                ivQrCode.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            // Load errors are ignored, leaving currentBitmap null and the image view empty;
            // printing then ends at once, and sharing still works.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void handlerResult(final boolean isPrintSuc) {
        // Called from the print worker thread, so the dialog and toasts are posted to the main
        // looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a dialog that was never created or has already closed.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                if (isPrintSuc) {
                    MyToastUtils.showSuccessToast("打印成功");
                } else {
                    MyToastUtils.showErrorToast("打印失败");
                }
            }
        });

    }
}
