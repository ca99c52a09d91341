/*
 * Lets the user pick a printer and hands the choice to the screen that opened it, through
 * EventBus. It lists Bluetooth devices that are already bonded, scans for new ones that pass a
 * device-class and name filter, and loads the user's cloud printers from the server. Tapping a
 * Bluetooth entry connects on a worker thread and posts event 1. Tapping a cloud entry posts event
 * 2 with that printer's bean. When a cloud printer has been deleted here, leaving by the back
 * button posts event 3.
 */
package cn.jaldavo.sxz.core.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.BtpFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.HprtFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.KmFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.QRDeskFactory;
import cn.jaldavo.android.bluetoothlib.printer.factory.QrFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BluetoothEvent;
import cn.jaldavo.sxz.core.bean.CloudPrinterBean;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.PrintSaveSpData;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.utils.CloudPrintRequest;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path so other modules can open the screen through the router by path
 * instead of by class.
 */
@Route(path = "/sto/printer/choose")
public class SelectPrinterActivity extends SxzCoreThemeActivity {
    private TitleLayout title;
    private TextView tvUnpairedDevice;
    private TextView tvBluePrinter;
    private TextView tvNetPrinter;
    private RecyclerView rvPairedDevice;
    private RecyclerView rvDiscoverDevice;
    private LinearLayout llBluePrinter;
    private RecyclerView rvNetPrinter;
    private LinearLayout llNetPrinter;
    private LinearLayout llSearch;
    private LinearLayout llAddNetPrinter;
    private CommonLoadingDialog commonLoadingDialog;

    /**
     * Set only after a successful cloud-printer delete; sendEventRemovePrinterName reads it on the
     * way out to decide whether to post event 3.
     */
    private boolean removePrinterName;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices found by scanning; the discovered-list adapter is built on this list and its click
     * handler reads from it by position.
     */
    private List<BluetoothDevice> datas = new ArrayList<>();
    /**
     * Bonded devices from the helper; replaced in initBoundBlutooth and shrunk by unpairDevice.
     */
    private List<BluetoothDevice> boundDatas = new ArrayList<>();
    /**
     * Cloud printers; replaced wholesale by each successful list request and shrunk by
     * deleteNetPrinter.
     */
    private List<CloudPrinterBean> netDatas = new ArrayList<>();
    /**
     * Shared helper used to scan, read bonded devices and connect; it is also handed on inside the
     * BluetoothEvent after a successful connection.
     */
    StoPrinterHelper bluetoothHelper;

    BaseQuickAdapter<BluetoothDevice,BaseViewHolder> adapter;
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> boundAdapter;
    private BaseQuickAdapter<CloudPrinterBean, BaseViewHolder> netAdapter;

    /**
     * Addresses already added to the discovered list, used to drop repeat scan reports; it is
     * never cleared, so a later search only adds devices not seen before.
     */
    List<String> addresses = new ArrayList<>();

    /**
     * Address of the printer the manager reports as connected when the screen opens;
     * connectBlutooh compares against it to skip reconnecting.
     */
    private String connectAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_printer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        commonLoadingDialog = new CommonLoadingDialog(this, "打印机连接中，请稍后...");
        title = findViewById(R.id.title);
        tvUnpairedDevice = findViewById(R.id.tv_unpairedDevice);
        tvBluePrinter = findViewById(R.id.tvBluePrinter);
        tvNetPrinter = findViewById(R.id.tvNetPrinter);
        rvPairedDevice = findViewById(R.id.rv_pairedDevice);
        rvDiscoverDevice = findViewById(R.id.rv_discoverDevice);
        llBluePrinter = findViewById(R.id.llBluePrinter);
        rvNetPrinter = findViewById(R.id.rvNetPrinter);
        llNetPrinter = findViewById(R.id.llNetPrinter);
        llSearch = findViewById(R.id.llSearch);
        llAddNetPrinter = findViewById(R.id.llAddNetPrinter);

        // Order matters below: printers must be registered before any connect, initPrinter must
        // create adapter before the scan callback uses it, and initNetPrinter must create
        // netAdapter before the list request returns.
        bluetoothHelper = new StoPrinterHelper(this);
        initBlutooh();
        registerPrinter();
        initPrinter();
        initNetPrinter();

        // The manager describes the current device as JSON; connectAddress is filled only if both
        // "address" and "name" are present and the manager also reports a live connection.
        JSONObject currentConnect = BluetoothPrinterManager.getInstance().getConnectedDevice();
        if (currentConnect.has("address") && currentConnect.has("name")) {
            try {
                if (BluetoothPrinterManager.getInstance().isConnected()) {
                    connectAddress = currentConnect.getString("address");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 当前打印查询
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bluetoothType"))){
            // With a "bluetoothType" extra, the header shows the Bluetooth device name, but only
            // while the manager reports it connected; otherwise the header keeps its layout text.
            if (currentConnect.has("address") && currentConnect.has("name")) {
                try {
                    if (BluetoothPrinterManager.getInstance().isConnected()) {
                        tvUnpairedDevice.setText("当前连接设备：" + currentConnect.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else  if (PrintSaveSpData.getPrintCode() == 1){
            if (currentConnect.has("address") && currentConnect.has("name")) {
                try {
                    if (BluetoothPrinterManager.getInstance().isConnected()) {
                        tvUnpairedDevice.setText("当前连接设备：" + currentConnect.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Any other stored print code shows the stored printer name instead, passed through
            // CommonUtils.checkIsEmpty.
            tvUnpairedDevice.setText("当前连接设备：" + CommonUtils.checkIsEmpty(PrintSaveSpData.gettPrintName()));
        }
        // A device is listed only if its major class is IMAGING, its name is non-null and starts
        // with HM, KM, QR or BTP, and its address is new; for example "QR-386A" passes, while a
        // phone or a nameless device does not.
        bluetoothHelper.startScan(device -> {
            // 筛选设备HM , KM , QR
            if (device.getBluetoothClass().getMajorDeviceClass() ==  BluetoothClass.Device.Major.IMAGING){

                if (device.getName() != null && (device.getName().startsWith("HM") || device.getName().startsWith("KM") ||
                        device.getName().startsWith("QR") || device.getName().startsWith("BTP"))){

                    // 去重
                    if (!addresses.contains(device.getAddress())){
                        // Adding the address before the row means a second report of the same
                        // device during the scan is ignored.
                        addresses.add(device.getAddress());
                        adapter.addData(device);
                    }

                }

            }

        });

        // Bonded devices are read once here; the list is not refreshed while the screen stays
        // open, except by removals in unpairDevice.
        initBoundBlutooth();

        getMyNetPrinterList();


    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent messageEvent) {
        super.eventMain(messageEvent);
        // Only request code 100 is acted on here; it reloads the cloud printer list, and every
        // other code is left to the superclass.
        if (messageEvent != null){
            if (messageEvent.requestCode == 100){
                getMyNetPrinterList();
            }
        }
    }

    /**
     * 云打印机列表
     */
    private void getMyNetPrinterList() {
        // Replaces the cloud list on each call; a failure only shows the error text and leaves the
        // current rows in place.
        CloudPrintRequest.getCloudPrinterList(new BaseResultCallBack<HttpResult<List<CloudPrinterBean>>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                MyToastUtils.showErrorToast(errMsg);
            }

            @Override
            public void onSuccess(HttpResult<List<CloudPrinterBean>> myCloudPrinterBeanHttpResult) {
                // Only a respCode of "000" updates the list; any other code is ignored without a
                // message.
                if (TextUtils.equals("000", myCloudPrinterBeanHttpResult.respCode)){
                        // Both netDatas and the adapter switch to the server's list, so later
                        // position lookups in netDatas match the rows on screen.
                        netDatas = myCloudPrinterBeanHttpResult.data;
                        netAdapter.setNewData(netDatas);
                }
            }
        });
    }

    /**
     * 获取蓝牙
     */
    private void initBlutooh() {
        // 检查当前手机是否支持ble 蓝牙,如果不支持关闭页面
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without BLE support the screen closes after the toast, and the return skips the
            // adapter setup.
            MyToastUtils.showWarnToast(getResources().getString(R.string.no_support_bluetooh));//不支持蓝牙
            finish();
            return;
        }

        // 初始化 Bluetooth adapter,
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // On API 18 and above the adapter from BluetoothManager replaces the one from
        // getDefaultAdapter.
        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        // 检查设备上是否支持蓝牙
        if (mBluetoothAdapter == null) {
            // With no adapter only a toast is shown and the screen stays open.
            MyToastUtils.showWarnToast(getResources().getString(R.string.no_find_bluetooh));//未找到蓝牙适配器
            return;
        }
        // If Bluetooth is off, the user either cancels, which closes the screen, or is sent to the
        // system enable request tagged with OPEN_REQUEST_CODE.
        if (!mBluetoothAdapter.isEnabled()) {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                    getResources().getString(R.string.blutooh_no_open), "取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            finish();
                        }
                    }, "去开启", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            Intent enableBtIntent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent,
                                    OPEN_REQUEST_CODE);
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 打印机列表
     */
    private void initBoundBlutooth() {
        // The helper supplies the bonded devices, and the adapter below is built on this same
        // list, so position lookups in boundDatas match the rows.
        boundDatas = bluetoothHelper.getMyBondBluetooth();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPairedDevice.setLayoutManager(layoutManager);

        boundAdapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.rcv_printer_item, boundDatas) {
            @Override
            protected void convert(BaseViewHolder helper, BluetoothDevice item) {
                helper.setText(R.id.tvPrinterName, item.getName());
                ImageView imageView = helper.getView(R.id.ivPrinter);
                imageView.setImageResource(R.mipmap.bluetooth_item);
                helper.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(),"确认删除该设备记录吗？", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The position is read when the user confirms, not when the row
                                // was bound, so it points at the row's current place in the list.
                                unpairDevice(boundDatas.get(helper.getLayoutPosition()),helper.getLayoutPosition());
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }
        };
        rvPairedDevice.setAdapter(boundAdapter);
        boundAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a bonded device connects by its name and address; the name is passed to the
            // helper together with the address.
            connectBlutooh(boundDatas.get(position).getName(), boundDatas.get(position).getAddress());
        });
    }

    /**
     * 我的云打印机
     */
    private void initNetPrinter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNetPrinter.setLayoutManager(layoutManager);

        netAdapter = new BaseQuickAdapter<CloudPrinterBean, BaseViewHolder>(R.layout.rcv_printer_item, netDatas) {

            @Override
            protected void convert(BaseViewHolder helper, CloudPrinterBean item) {
                helper.setText(R.id.tvPrinterName, item.getPrintName());
                ImageView imageView = helper.getView(R.id.ivPrinter);
                imageView.setImageResource(R.mipmap.cloud_item);
                // The extra badge is shown only for printers whose type is "0".
                helper.getView(R.id.print_expert).setVisibility("0".equals(item.getType()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(),"确认删除该设备记录吗？", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The delete request needs both the printer's type and its key;
                                // the row position is kept so the row can be removed once the
                                // server agrees.
                                deleteNetPrinter(item.getType(), item.getPrintKey(),helper.getLayoutPosition());
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        rvNetPrinter.setAdapter(netAdapter);
        netAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A caller that passes "bluetoothType" may only use Bluetooth, so cloud printers are
            // refused with a warning and the screen stays open.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bluetoothType"))){
                MyToastUtils.showWarnToast("打印二维码不能使用云打印机");
                return;
            }

            // Posts event 2 carrying the chosen CloudPrinterBean and closes; no connection step is
            // needed for cloud printers.
            EventBus.getDefault().post(new MessageEvent<>(2,netDatas.get(position)));
            finish();
        });
    }

    private void deleteNetPrinter(String type, String printKey,int position) {
        // The callback wrapper is given its own loading dialog, separate from the connecting
        // dialog used by connectBlutooh.
        CloudPrintRequest.deleteCloudPrinter(type, printKey, new BaseResultCallBackWithLoading<HttpResult>(new CommonLoadingDialog(this, "请稍后...")) {
            @Override
            public void onFailure(int errCode, String errMsg) {
                MyToastUtils.showErrorToast(errMsg);
            }

            @Override
            public void onSuccess(HttpResult myCloudPrinterBeanHttpResult) {
                // On "000" the stored print settings are reset to code 1 with empty name, key and
                // type, so on the next open the header takes the Bluetooth path.
                if (TextUtils.equals("000", myCloudPrinterBeanHttpResult.respCode)){
                    MyToastUtils.showSuccessToast("删除云打印机成功");
                    // 删除成功后保存本地
                    PrintSaveSpData.putPrintCode(1);
                    PrintSaveSpData.putPrintName("");
                    PrintSaveSpData.putPrintKey("");
                    PrintSaveSpData.putPrintType("");
                    // Marks the deletion so that leaving by the back button posts event 3.
                    removePrinterName = true;
                    // Removes the row at the position captured at confirm time, then rebinds the
                    // adapter to the shortened list.
                    netDatas.remove(position);
                    netAdapter.setNewData(netDatas);
                } else {
                    MyToastUtils.showWarnToast(myCloudPrinterBeanHttpResult.resMessage);
                }
            }
        });

    }

    /**
     * 搜索到的蓝牙设备列表
     */
    private void initPrinter() {
        rvDiscoverDevice.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.rcv_bluetooth_item, datas) {

            @Override
            protected void convert(BaseViewHolder holder, BluetoothDevice item) {
                // Each discovered row shows the name and address joined by a semicolon, for
                // example "KM-202;00:11:22:33:44:55".
                holder.setText(R.id.tvBlueTooth, item.getName()+";"+item.getAddress());
            }
        };
        rvDiscoverDevice.setAdapter(adapter);
        // Tapping a discovered device connects by the name and address at that row in datas.
        adapter.setOnItemClickListener((adapter1, view, position) -> connectBlutooh(datas.get(position).getName(), datas.get(position).getAddress()));
    }

    /**
     * 连接蓝牙
     */
    private void connectBlutooh(String bluthName, String bluthAddress) {

        // Tapping the printer that is already connected posts event 1 with no payload and closes,
        // without reconnecting or sending a BluetoothEvent.
        if (TextUtils.equals(bluthAddress, connectAddress)){
            EventBus.getDefault().post(new MessageEvent<>(1));
            finish();
            return;
        }
        // The isShowing check stops a second tap from showing the dialog twice while a connection
        // is still running.
        if (!commonLoadingDialog.isShowing()) {
            commonLoadingDialog.show();
        }
        // connectPrinter runs on a new thread, so the callbacks below switch back with
        // runOnUiThread before touching the dialog, views or toasts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bluetoothHelper.connectPrinter(bluthAddress, bluthName, new CNCBluetoothCentralManagerProtocol.ConnectCallback() {
                    @Override
                    public void onConnectFail(String msg) {
                        // On failure the dialog is closed and the message shown, and the screen
                        // stays open so the user can pick another device.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (commonLoadingDialog.isShowing()) {
                                    commonLoadingDialog.dismiss();
                                }
                                MyToastUtils.showErrorToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onConnectSuccess() {
                        // On success the header shows the name and address, event 1 carries a
                        // BluetoothEvent with the name, address and helper, and the screen closes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (commonLoadingDialog.isShowing()) {
                                    commonLoadingDialog.dismiss();
                                }
                                if (tvUnpairedDevice != null) {
                                    tvUnpairedDevice.setText("已连接打印机：" + bluthName + ";" + bluthAddress);
                                }
                                MyToastUtils.showSuccessToast("连接成功");
                                BluetoothEvent bluetoothEvent = new BluetoothEvent(bluthName, bluthAddress, bluetoothHelper);
                                EventBus.getDefault().post(new MessageEvent<>(1,bluetoothEvent));
                                finish();
                            }
                        });
                    }
                });
            }
        }).start();

    }

    /**
     * 取消密码库中的信息
     *
     * @param btClass
     */
    private void unpairDevice(BluetoothDevice btClass, int position) {
        try {
            // removeBond is not in the public BluetoothDevice API, so it is looked up and called
            // through reflection with no arguments.
            Method m = btClass.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(btClass, (Object[]) null);
            // The row is removed only after the call returns; if any exception is thrown, the list
            // and the rows stay as they were.
            boundDatas.remove(position);
            boundAdapter.setNewData(boundDatas);
        } catch (Exception e) {
        }
    }

    @Override
    public void setListener() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title back button goes through the same event step as the system back key
                // before closing.
                sendEventRemovePrinterName();
                finish();
            }
        });
        title.setRightTv("打印帮助", CommonUtils.getColor(R.color.color_0077FF), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help screen by route with issue_item set to 0.
                Router.getInstance().build("/sto/setting/biz_help")
                        .paramInt("issue_item", 0)
                        .route();
            }
        });

        tvBluePrinter.setOnClickListener(view -> changeView(0));

        // Switching to the cloud tab reloads the list from the server first, so printers added on
        // another screen show up.
        tvNetPrinter.setOnClickListener(view -> {
            getMyNetPrinterList();
            changeView(1);
        });
        llSearch.setOnClickListener(view -> {
            // Scans again with the same filter; addresses persists from the earlier scan, so only
            // devices not yet listed are added.
            bluetoothHelper.startScan(device -> {
                // 筛选设备HM , KM , QR
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING){

                    if (device.getName() != null && (device.getName().startsWith("HM") || device.getName().startsWith("KM") ||
                            device.getName().startsWith("QR") || device.getName().startsWith("BTP"))){

                        // 去重
                        if (!addresses.contains(device.getAddress())){
                            addresses.add(device.getAddress());
                            adapter.addData(device);
                        }


                    }

                }

            });
        });

        // Opens the add-cloud-printer screen by route; this screen's eventMain reloads the cloud
        // list when an event with code 100 arrives.
        llAddNetPrinter.setOnClickListener(view -> {
            // 添加云打印机
            Router.getInstance().build("/business/order/AddNetPrinter").route();
        });

    }

    @Override
    public void onBackPressed() {
        // Posts event 3 first if a cloud printer was deleted, then lets the activity handle the
        // back key as usual.
        sendEventRemovePrinterName();
        super.onBackPressed();
    }

    /**
     * Request code passed to startActivityForResult when the user is asked to turn Bluetooth on.
     */
    public int OPEN_REQUEST_CODE = 101;

    private void changeView(int type) {
        // Type 0 shows the Bluetooth section and highlights its tab, type 1 shows the cloud
        // section; any other value leaves the view unchanged.
        switch (type) {
            case 0:
                llSearch.setVisibility(View.VISIBLE);
                llBluePrinter.setVisibility(View.VISIBLE);
                llAddNetPrinter.setVisibility(View.GONE);
                llNetPrinter.setVisibility(View.GONE);
                tvBluePrinter.setBackgroundColor(Color.parseColor("#ffffff"));
                tvBluePrinter.setTextColor(Color.parseColor("#333333"));
                tvNetPrinter.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvNetPrinter.setTextColor(Color.parseColor("#999999"));
                rvPairedDevice.setVisibility(View.VISIBLE);
                rvNetPrinter.setVisibility(View.GONE);
                break;
            case 1:
                llSearch.setVisibility(View.GONE);
                llBluePrinter.setVisibility(View.GONE);
                llAddNetPrinter.setVisibility(View.VISIBLE);
                llNetPrinter.setVisibility(View.VISIBLE);
                tvNetPrinter.setBackgroundColor(Color.parseColor("#ffffff"));
                tvNetPrinter.setTextColor(Color.parseColor("#333333"));
                tvBluePrinter.setBackgroundColor(Color.parseColor("#eeeeee"));
                tvBluePrinter.setTextColor(Color.parseColor("#999999"));
                rvPairedDevice.setVisibility(View.GONE);
                rvNetPrinter.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void sendEventRemovePrinterName() {
        // Nothing is posted unless a cloud printer was deleted during this visit.
        if (removePrinterName){
            EventBus.getDefault().post(new MessageEvent<>(3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan started in init or by the search button so the helper does not keep
        // scanning after the screen is gone.
        bluetoothHelper.stopScan();
    }

    private void registerPrinter() {
        // Maps model names to factories that create the connection manager for that model, each
        // with its own int value; the three HM models use HprtFactory, which is given this
        // activity.
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A350", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new HprtFactory(SelectPrinterActivity.this)).createBluetoothCentralManager();
            }
        }, 0);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A300", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new HprtFactory(SelectPrinterActivity.this)).createBluetoothCentralManager();
            }
        }, 0);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-Z3", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new HprtFactory(SelectPrinterActivity.this)).createBluetoothCentralManager();
            }
        }, 0);
        // KM printers use KmFactory, which takes no context, unlike the HM entries above.
        BluetoothPrinterManager.getInstance().registerPrinter("KM", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new KmFactory()).createBluetoothCentralManager();
            }
        }, 1);

        BluetoothPrinterManager.getInstance().registerPrinter("QR-386A", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new QrFactory()).createBluetoothCentralManager();
            }
        }, 2);

        BluetoothPrinterManager.getInstance().registerPrinter("QR380A", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new QrFactory()).createBluetoothCentralManager();
            }
        }, 4);

        // QR-488 and QR-588 share QRDeskFactory and the same int value 6, while QR-386A and QR380A
        // use QrFactory with different values.
        BluetoothPrinterManager.getInstance().registerPrinter("QR-488", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new QRDeskFactory()).createBluetoothCentralManager();
            }
        }, 6);

        BluetoothPrinterManager.getInstance().registerPrinter("QR-588", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new QRDeskFactory()).createBluetoothCentralManager();
            }
        }, 6);
        // BTP printers use BtpFactory; BTP is also one of the name prefixes the scan filter
        // accepts.
        BluetoothPrinterManager.getInstance().registerPrinter("BTP", new CNCPrinterFactory() {
            @Override
            public CNCBluetoothCentralManagerProtocol createBluetoothCentralManager() {
                return (new BtpFactory()).createBluetoothCentralManager();
            }
        }, 3);
    }

}
