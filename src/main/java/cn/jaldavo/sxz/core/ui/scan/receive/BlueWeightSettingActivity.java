/*
 * Lets the user turn Bluetooth weighing on or off, pick the scale model, cap the maximum weight
 * and connect to a scale, keeping these settings in the BluetoothWeightManager instance. init
 * loads the stored settings into the rows, builds the paired and nearby device lists, then applies
 * the on/off state. changeEnabled either fills the paired list and starts a scan that feeds the
 * nearby list, or tears both down. Tapping a listed device, or scanning a MAC code on the routed
 * scan screen, ends in connect, which checks its preconditions and passes the address and model to
 * the manager.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothHelper;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.BlueWeightConstants;
import cn.jaldavo.sxz.core.manager.BluetoothWeightManager;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BlueWeightSettingActivity extends SxzCoreThemeActivity {

    /**
     * Request code for the scan screen opened from the scan-pair row; onActivityResult matches it
     * to send the returned text to isMacInvalid.
     */
    public static final int SCAN_BLUE_CODE = 0x1c8;
    private SwitchButton blueToothSwitch;
    private HCommonLinearLayout hclType, hclSetMaxWeight, hclScanPair;
    private RecyclerView rvPairedDevice, rvDiscoverDevice;
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> pairAdapter;
    private BaseQuickAdapter<BluetoothDevice, BaseViewHolder> nearByAdapter;
    /**
     * Backs the paired list. changeEnabled replaces it with a fresh filtered list, and
     * removeBondDevice deletes from it by position, so it must stay the list the adapter holds.
     */
    private List<BluetoothDevice> pairDeviceList = new ArrayList<>();
    private List<BluetoothDevice> nearByDeviceList = new ArrayList<>();
    /**
     * Addresses already added to the nearby list, used to drop repeated discovery callbacks for
     * the same device. It is cleared together with the nearby adapter when the switch is turned
     * off.
     */
    private List<String> addresses = new ArrayList<>();
    /**
     * Every read and write of the switch state, scale model and max weight in this screen goes
     * through this manager.
     */
    private BluetoothWeightManager manager = BluetoothWeightManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_weight_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be bound before the config and adapters use them. Both adapters must exist
        // before changeEnabled runs, because it calls setNewData on each and adds scan results to
        // nearByAdapter.
        assignViews();
        initConfig();
        initHistoryAdapter();
        initCanUseAdapter();
        changeEnabled(manager.isOpenBlueWeight());
    }

    private void assignViews() {
        blueToothSwitch = (SwitchButton) findViewById(R.id.blueToothSwitch);
        hclType = (HCommonLinearLayout) findViewById(R.id.hcl_type);
        hclSetMaxWeight = (HCommonLinearLayout) findViewById(R.id.hcl_set_maxWeight);
        hclScanPair = (HCommonLinearLayout) findViewById(R.id.hcl_scan_pair);
        rvPairedDevice = (RecyclerView) findViewById(R.id.rv_pairedDevice);
        rvDiscoverDevice = (RecyclerView) findViewById(R.id.rv_discoverDevice);
    }


    private void initConfig() {
        blueToothSwitch.setChecked(manager.isOpenBlueWeight());
        // With no stored model, the row shows a prompt to choose a scale instead of an empty
        // value.
        if (TextUtils.isEmpty(manager.getScalesType())) {
            hclType.setContentText("请选择蓝牙秤");
        } else {
            hclType.setContentText(manager.getScalesType());
        }
        hclSetMaxWeight.setContentText(manager.getMaxWeight() + "KG");
    }

    private void initHistoryAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPairedDevice.setLayoutManager(layoutManager);
        rvPairedDevice.setNestedScrollingEnabled(false);
        pairAdapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.rcv_printer_item, pairDeviceList) {
            @Override
            protected void convert(final BaseViewHolder helper, final BluetoothDevice item) {
                helper.setText(R.id.tvPrinterName, item.getName());
                ((ImageView) helper.getView(R.id.ivPrinter)).setImageResource(R.mipmap.bluetooth_item);
                helper.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "确认删除该设备记录吗？", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The position is read at click time through getLayoutPosition
                                // rather than captured at bind time, so it still matches the row
                                // after earlier rows have been deleted.
                                removeBondDevice(pairDeviceList.get(helper.getLayoutPosition()), helper.getLayoutPosition());
                            }
                        });
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a paired device tries to connect with the current model; connect
                        // checks first that Bluetooth is on and a model is chosen.
                        connect(item.getAddress(), item.getName());
                    }
                });
            }
        };
        rvPairedDevice.setAdapter(pairAdapter);
    }

    /**
     * 切换开关
     **/
    private void changeEnabled(boolean enable) {
        // When off, the three rows are disabled and all their text turns grey. When on, they use
        // the dark description color and the blue content color.
        hclType.setEnabled(enable);
        hclScanPair.setEnabled(enable);
        hclSetMaxWeight.setEnabled(enable);
        int desColor = getResources().getColor(enable ? R.color.color_333333 : R.color.color_999999);
        int contentColor = getResources().getColor(enable ? R.color.color_0077FF : R.color.color_999999);
        hclType.setDesTextColor(desColor);
        hclScanPair.setDesTextColor(desColor);
        hclSetMaxWeight.setDesTextColor(desColor);
        hclType.setContentTextColor(contentColor);
        hclScanPair.setContentTextColor(contentColor);
        hclSetMaxWeight.setContentTextColor(contentColor);
        if (enable) {
            // Turning on reloads the bonded devices and starts discovery. Each found device
            // reaches onDeviceAdded, which appends it to the nearby list only the first time its
            // address is seen.
            pairDeviceList = getMyBondBluetooth();
            pairAdapter.setNewData(pairDeviceList);
            BluetoothHelper instance = BluetoothHelper.getInstance(getContext());
            instance.setDeviceAddedListener(new BluetoothHelper.DeviceAddedListener() {
                @Override
                public void onDeviceAdded(BluetoothDevice device) {
                    if (!addresses.contains(device.getAddress())) {
                        addresses.add(device.getAddress());
                        nearByAdapter.addData(device);
                    }
                }
            });
            instance.scanDevice();

        } else {
            // Turning off clears the connected-device label, drops the connection, stops
            // discovery, and empties both lists and the seen-address set, so the next switch-on
            // starts from an empty nearby list.
            hclScanPair.setContentText("");
            manager.cancelConnect();
            stopScanBlueDevices();
            pairAdapter.setNewData(null);
            nearByAdapter.setNewData(null);
            addresses.clear();
        }
    }

    private void stopScanBlueDevices() {
        BluetoothHelper instance = BluetoothHelper.getInstance(getContext());
        instance.stopScan();
    }

    /**
     * 取消配对
     **/
    private void removeBondDevice(BluetoothDevice device, int position) {
        try {
            // removeBond is looked up by reflection on the device's class and called with no
            // arguments. Any exception, including the method not being found, is caught and
            // printed, and the row then stays in the list.
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            // The row is removed only after the unbond call returns; the adapter is then handed
            // the same list so it redraws.
            pairDeviceList.remove(position);
            pairAdapter.setNewData(pairDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已配对过的蓝牙信息，过滤没有名字的设备
     **/
    private List<BluetoothDevice> getMyBondBluetooth() {
        List<BluetoothDevice> bondedDeviceSet = BluetoothHelper.getInstance(getContext()).getMyBondBluetooth();
        List<BluetoothDevice> devices = new ArrayList<>();
        // A null or empty result gives an empty list rather than null, so the caller's setNewData
        // always receives a list.
        if (bondedDeviceSet == null || bondedDeviceSet.size() <= 0) {
            return devices;
        }
        for (BluetoothDevice device : bondedDeviceSet) {
            // Null entries are skipped before the name check.
            if (device != null) {
                //只保留有名字的
                if (!TextUtils.isEmpty(device.getName())) {
                    devices.add(device);
                }
            }
        }

        return devices;
    }

    private void initCanUseAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDiscoverDevice.setLayoutManager(layoutManager);
        rvDiscoverDevice.setNestedScrollingEnabled(false);
        // Nearby rows show name and address. The list starts empty and is filled only by the
        // discovery listener set in changeEnabled.
        nearByAdapter = new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.rcv_bluetooth_discover_item, nearByDeviceList) {
            @Override
            protected void convert(BaseViewHolder helper, final BluetoothDevice item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_address, item.getAddress());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        connect(item.getAddress(), item.getName());
                    }
                });
            }
        };
        rvDiscoverDevice.setAdapter(nearByAdapter);
    }

    private void connect(String macAddress, final String name) {
        // Checks run in order: Bluetooth must be on, then a scale model must be chosen. After
        // that, an empty address is ignored without any message.
        if (!manager.isOpen()) {
            MyToastUtils.showWarnToast("蓝牙没有打开");
            return;
        }
        if (TextUtils.isEmpty(manager.getScalesType())) {
            MyToastUtils.showWarnToast("请选择蓝牙秤型号");
            return;
        }
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // The address is stored on the manager and a new callback is installed before connecting,
        // so each attempt gets its own error flag.
        manager.setMachineCode(macAddress);
        manager.setOnGetWeightCallBack(new BluetoothWeightManager.OnGetWeightCallBack() {

            // Set after the first read failure so later failures through this callback do not
            // repeat the toast; nothing in this callback clears it.
            boolean error;

            @Override
            public void noScales() {
                MyToastUtils.showErrorToast("没有选择蓝牙秤型号");
            }

            @Override
            public void readError() {
                if (!error) {
                    MyToastUtils.showErrorToast("重量读取失败");
                    error = true;
                }
            }

            @Override
            public void connectFail() {
                MyToastUtils.showErrorToast("蓝牙秤连接失败");
            }

            @Override
            public void weight(String scaleModel) {
                // A weight reading shows that the link works, so the device name is put on the
                // scan-pair row. The reading itself is not used here.
                hclScanPair.setContentText(name);
            }


        });
        manager.connect(macAddress, manager.getScalesType());
    }

    @Override
    public void setListener() {
        super.setListener();
        blueToothSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new state is saved first; then the rows, the lists and the scan follow it.
                manager.setOpenBlueWeight(isChecked);
                changeEnabled(isChecked);
            }
        });
        hclType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBottomListSheetBuild build = new CommonBottomListSheetBuild(getContext());
                // Each model in BLUE_WEIGHT_SETTING_TYPES becomes a sheet item whose tag is the
                // model text itself, so the chosen tag is both shown on the row and stored in the
                // manager.
                for (String type : BlueWeightConstants.BLUE_WEIGHT_SETTING_TYPES) {
                    build.addItem(type, type);
                }
                build.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        hclType.setContentText(tag);
                        manager.setScalesType(tag);
                    }
                });
                build.build().show();
            }
        });
        hclScanPair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning is blocked until a model is chosen, which connect would also require.
                // The scan screen returns its text under the scan_result_data extra.
                if (TextUtils.isEmpty(manager.getScalesType())) {
                    MyToastUtils.showWarnToast("请选择蓝牙秤型号");
                    return;
                }
                Router.getInstance()
                        .build("/sto/input/scan")
                        .paramString("title", "扫描配对")
                        .route(getContext(), SCAN_BLUE_CODE, null);
            }
        });
        hclSetMaxWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
                builder.setTitle("最大称重设置（KG）")
                        .setPlaceholder("0~100Kg");
                builder.setActionDivider(1, R.color.line_default, 0, 0);
                builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int which) {
                        dialog.dismiss();
                        // The dialog closes first. Empty input, or text that does not parse as a
                        // float such as 1.2.3 (the key listener allows only digits and dots), then
                        // returns without changing anything.
                        String weight = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(weight)) {
                            return;
                        }

                        float maxWeight;
                        try {
                            maxWeight = Float.parseFloat(weight);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Values are forced into the stated range, with zero or below mapped to
                        // 100. For example, 150 becomes 100, 0 becomes 100, and 12.5 is kept and
                        // shown as 12.5KG.
                        if (maxWeight <= 0) {
                            maxWeight = 100;
                        } else if (maxWeight > 100) {
                            maxWeight = 100;
                        }
                        hclSetMaxWeight.setContentText(maxWeight + "KG");
                        manager.setMaxWeight(maxWeight);
                    }
                });
                QMUIDialog dialog = builder.create();
                EditText editText = builder.getEditText();
                editText.setPadding(QMUIDisplayHelper.dpToPx(10), 0, 0, 0);
                editText.setHintTextColor(getResources().getColor(R.color.color_999999));
                editText.setHeight(QMUIDisplayHelper.dpToPx(40));
                editText.setBackgroundColor(getResources().getColor(R.color.bg_gray_color));
                // Only digits and the dot can be typed, so no minus sign can be entered and the
                // zero-or-below case can only come from input such as 0 or 0.0.
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                dialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled scan leaves the settings as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_BLUE_CODE:
                    // The extra is read straight from data, so this path relies on the scan screen
                    // returning an intent with its result.
                    isMacInvalid(data.getStringExtra("scan_result_data"));
                    break;
            }

        }
    }

    /**
     * Accepts a 12-character code without separators and splits it into six colon-separated pairs.
     * For a1b2c3d4e5f6, connect receives the address A1:B2:C3:D4:E5:F6, and the name shown on
     * success is a1:b2:c3:d4:e5:f6.
     */
    private void isMacInvalid(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        try {
            // Any other length shows an error toast and plays a sound with arguments 2 and 1. The
            // characters themselves are not checked here.
            if (mac.length() != 12) {
                MyToastUtils.showErrorToast("mac地址无效!");
                PlaySoundPool.getInstance(this).playCirculation(2, 1);
                return;
            }
            String[] arr = new String[6];
            for (int i = 0; i < 6; i++) {
                // Pair i is taken from characters 2i and 2i+1, so i from 0 to 5 covers all 12
                // characters.
                arr[i] = mac.substring(2 * i, 2 * i + 2);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                // A colon follows every pair except the last.
                if (i != 5) {
                    sb.append(arr[i]);
                    sb.append(":");
                } else {
                    sb.append(arr[i]);
                }
            }
            // A sound with arguments 1 and 1 plays before connecting, whatever the later
            // connection outcome.
            PlaySoundPool.getInstance(this).playCirculation(1, 1);
            connect(sb.toString().toUpperCase(), sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is stopped when the screen is destroyed, because the scan started in
        // changeEnabled runs on the helper obtained through getInstance, not on this activity.
        stopScanBlueDevices();
    }
}
