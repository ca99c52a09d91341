/*
 * Abstract base for scan activities that take the parcel weight from a Bluetooth scale through the
 * shared BluetoothWeightManager singleton. Subclasses supply the weight field via getEtWeight.
 * onStart registers the manager's receiver, and onResume installs this activity as the weight
 * callback. onResume then makes the field read-only and connects when scale mode is on, or
 * editable with the keyboard when it is off. onPause removes the callback and onDestroy
 * unregisters and cancels the connection. Incoming weights fill the field, and
 * checkBlueToothMaxWeight validates that value before deferring to the parent check.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.core.manager.BluetoothWeightManager;
import cn.jaldavo.sxz.core.utils.KeyboardUtils;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.text.DecimalFormat;

/**
 * @describe 接入蓝牙称需要继承这个类
 */
public abstract class BaseBlueWeightActivity extends BaseScanActivity implements BluetoothWeightManager.OnGetWeightCallBack {

    private BluetoothWeightManager manager = BluetoothWeightManager.getInstance();

    /**
     * 重量输入框状态刷新
     *
     * @param enable 启用状态
     */
    private void changeEtWeightEnabled(boolean enable) {
        // Disabling focus, cursor and selection keeps the field from being edited by hand while
        // the scale supplies the value.
        if (getEtWeight() != null) {
            getEtWeight().setFocusable(enable);
            getEtWeight().setCursorVisible(enable);
            getEtWeight().setTextIsSelectable(enable);
        }
    }

    /**
     * 重置重量数据
     */
    private void resetWeightValue() {
        if (getEtWeight() != null) {
            getEtWeight().setText("");
        }
    }

    /**
     * 刷新蓝牙称状态
     */
    private void setBlueToothContentText(String tip) {
        // Only the emptiness of tip matters: a non-empty message just triggers the refreshUiStatus
        // hook, and the text itself is not shown here.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        refreshUiStatus();
    }

    /**
     * 处理连接蓝牙
     */
    protected void blueConnecting() {
        // Both the scale's machine code and its type are required; if either is empty no
        // connection is attempted and only the UI hook runs.
        String address = manager.getMachineCode();
        String name = manager.getScalesType();
        if (TextUtils.isEmpty(address)) {
            setBlueToothContentText("请选择蓝牙秤!");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            setBlueToothContentText("请选择蓝牙秤型号!");
            return;
        }
        manager.connect(address, name);
    }


    public boolean isOpenBlueWeight() {
        return manager.isOpenBlueWeight();
    }

    @Override
    protected boolean checkBlueToothMaxWeight(String code) {
        if (isOpenBlueWeight()) {
            EditText etWeight = getEtWeight();
            // With no weight field the check passes and returns true directly, without reaching
            // the parent check.
            if (etWeight == null) return true;
            String str = etWeight.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                MyToastUtils.showWarnToast("蓝牙秤打开模式，重量不能为空");
                playFailureSound();
                return false;
            }
            // Order of checks: empty, then non-positive, then over the limit. For example, with a
            // maximum of 30 a value of 30.5 opens the dialog reading 30.50kg, while 0 gives the
            // error toast.
            double maxWeight = manager.getMaxWeight();
            double weight = Double.parseDouble(str);
            if (weight <= 0) {
                MyToastUtils.showErrorToast("重量不能为0");
                playFailureSound();
                return false;
            }
            if (weight > maxWeight) {
                showMaxWeightDialog(String.format("重量：%skg 超出最大重量限制", getFormatterNum(weight)));
                return false;
            }
        }

        // Reached when scale mode is off or all weight checks passed.
        return super.checkBlueToothMaxWeight(code);
    }

    protected abstract EditText getEtWeight();

    @Override
    public void connectFail() {
        setBlueToothContentText("蓝牙连接失败,请到系统设置, 重新设置蓝牙!");
        // Connection and read failures clear the field so a stale weight is not kept.
        resetWeightValue();
    }

    protected String getFormatterNum(double num) {
        // Always two decimal places, for example 3.456 becomes "3.46" and 5 becomes "5.00".
        return new DecimalFormat("0.00").format(num);
    }

    protected boolean isConnect() {
        return manager.isConnect();
    }

    protected boolean isOpen() {
        return manager.isOpen();
    }

    @Override
    public void noScales() {
        setBlueToothContentText("没有可选的配对蓝牙秤,请先配对,请到系统设置,设置蓝牙!");
        resetWeightValue();
    }

    @Override
    public void readError() {
        setBlueToothContentText("获取数据出错");
        resetWeightValue();
    }

    /**
     * Empty hook for subclasses to redraw their scale-status UI; called whenever a non-empty
     * status message is set.
     */
    protected void refreshUiStatus() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.unRegisterReceiver(getContext());
        manager.cancelConnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the callback means weights arriving while the activity is paused are not
        // written into the field.
        manager.setOnGetWeightCallBack(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.setOnGetWeightCallBack(this);
        if (isOpenBlueWeight()) {
            // The field is not focusable in scale mode, so a tap only shows a warning that the
            // weight cannot be edited.
            getEtWeight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToastUtils.showWarnToast("蓝牙秤已开启，重量不允许编辑");
                }
            });
            resetWeightValue();
            changeEtWeightEnabled(false);

            // An open scale connection is reused; if the manager is open but not connected, a new
            // connection is started.
            if (manager.isOpen() && manager.isConnect()) {
                setBlueToothContentText("已配对");
            } else if (manager.isOpen()) {
                blueConnecting();
            }
        } else {
            setBlueToothContentText("无配对");
            getEtWeight().setOnClickListener(null);
            getEtWeight().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        KeyboardUtils.open(getContext(), getEtWeight());
                    }
                }
            });
            changeEtWeightEnabled(true);
            resetWeightValue();
            // Leaving scale mode drops any existing connection so scale readings stop.
            if (manager.isConnect()) {
                manager.cancelConnect();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        manager.registerReceiver(getContext());
    }

    /**
     * 蓝牙未打开时显示弹框
     */
    protected void showBlueOpenDialog() {
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "蓝牙未打开，请先打开蓝牙", false, "取消", null, "确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // Only the confirm action asks the manager to open Bluetooth; the cancel action
                // has no listener.
                manager.open(getContext());
            }
        });
    }

    /**
     * 蓝牙秤弹框提示超重信息
     */
    protected void showMaxWeightDialog(String tip) {
        if (TextUtils.isEmpty(tip)) return;
        // A sound is played before the non-cancelable dialog, which the user must dismiss.
        PlaySoundPool.getInstance(getContext()).playCirculation(2, 1);
        CommonAlertDialogUtils
                .showOneActionCommonAlertDialog(getContext(),
                        "温馨提示",
                        tip,
                        false,
                        "确定",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * 重量回调处理
     *
     * @param content 重量内容
     */
    @Override
    public void weight(String content) {
        setBlueToothContentText("已配对");
        // Writes the scale reading as given; it is validated only later, in
        // checkBlueToothMaxWeight.
        getEtWeight().setText(content);
    }

}
