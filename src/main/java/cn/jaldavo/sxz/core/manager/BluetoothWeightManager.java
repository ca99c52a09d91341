/*
 * Keeps one shared manager for a Bluetooth weighing scale, loading its settings (device address,
 * scale type, maximum weight, enabled flag) from shared preferences in the constructor and saving
 * each one again in its setter. connect creates a BlueWeightEngine that posts results to
 * bluetoothHandler as message 254. The handler turns known status strings into callback calls and
 * any other text into a weight formatted to two decimals. A receiver added by registerReceiver
 * drops the connection when the adapter switches off. Set the callback before connecting to
 * receive results, and call unRegisterReceiver on the same Context used for registerReceiver.
 */
package cn.jaldavo.sxz.core.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;

/**
 * 蓝牙电子称管理
 */
public class BluetoothWeightManager {
    /**
     * Request code passed to startActivityForResult in open, so the caller's onActivityResult can
     * tell whether the user enabled Bluetooth.
     */
    public static final int OPEN_REQUEST_CODE = 245;
    private BluetoothAdapter mBTAdapter;
    private static BluetoothWeightManager helper;
    private BlueWeightEngine engine;
    /**
     * machineCode and scalesType are the saved settings. currentMachineCode is the address last
     * passed to connect and lets connect skip reconnecting to the device already in use.
     */
    private String machineCode,scalesType, currentMachineCode;
    private OnGetWeightCallBack onGetWeightCallBack;
    private boolean openBlueWeight;//是否打开蓝牙称

    //默认电子称上限重量
    private float maxWeight;

    private SPUtils spUtils;

    /**
     * Count of read_error messages in a row. It is reset by connect, by any weight reading and by
     * setOnGetWeightCallBack.
     */
    private int readError = 0;

    /**
     * Methods are called from bluetoothHandler.handleMessage and from mReceiver.onReceive, and
     * only when a callback has been set.
     */
    public interface OnGetWeightCallBack {
        void weight(String weight);

        void readError();

        void connectFail();

        void noScales();
    }

    /**
     * Defaults are an empty address and type, a maximum weight of 100 and disabled. mBTAdapter is
     * null on devices without Bluetooth, which isOpen checks.
     */
    private BluetoothWeightManager() {
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        spUtils = SPUtils.getInstance(AppBaseWrapper.getApplication(), "sp_blue_weight_config");
        machineCode = spUtils.getString("blue_weight_mac", "");
        scalesType = spUtils.getString("blue_weight_scales_switch", "");
        maxWeight = spUtils.getFloat("blue_weight_max_weight", 100);
        openBlueWeight = spUtils.getBoolean("blue_weight_open_status", false);
    }

    /**
     * Always two decimal places, e.g. 1.5 becomes "1.50" and 3 becomes "3.00".
     */
    private String getFormatterNum(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }


    /**
     * Creates the single instance lazily on first use.
     */
    public static BluetoothWeightManager getInstance() {
        if (helper == null) {
            synchronized (BluetoothWeightManager.class) {
                if (helper == null) {
                    helper = new BluetoothWeightManager();
                }
            }
        }
        return helper;
    }

    /**
     * Does nothing when no engine exists. Clearing the handler queue drops results the old engine
     * already posted, so they are not delivered after disconnecting. Setting engine to null makes
     * isConnect report false.
     */
    public void cancelConnect() {
        if (engine != null) {
            engine.cancelConnect();
            bluetoothHandler.removeMessages(254);
            bluetoothHandler.removeCallbacksAndMessages(null);
            engine = null;
        }
    }

    /**
     * Returns early only when the same address is requested and the current engine reports
     * connected. Otherwise it tears down any previous engine first and starts a new one bound to
     * bluetoothHandler. The scalesType argument is used, not the saved field.
     */
    public void connect(String machineCode, String scalesType) {
        if (TextUtils.equals(machineCode, currentMachineCode) && isConnect()) {
            return;
        }
        cancelConnect();
        currentMachineCode = machineCode;
        engine = new BlueWeightEngine(bluetoothHandler, machineCode, scalesType);
        engine.connect();
        readError = 0;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public String getScalesType() {
        return scalesType;
    }

    /**
     * Reports false when no engine exists, e.g. after cancelConnect.
     */
    public boolean isConnect() {
        if (engine != null) {
            return engine.getIsConnect();
        }
        return false;
    }

    public boolean isOpenBlueWeight() {
        return openBlueWeight;
    }

    /**
     * Reports false when the device has no adapter or Bluetooth is off.
     */
    public boolean isOpen() {
        return mBTAdapter != null && mBTAdapter.isEnabled();
    }

    /**
     * Shows the system dialog for enabling Bluetooth. The answer arrives in the activity's
     * onActivityResult with OPEN_REQUEST_CODE.
     */
    public void open(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, OPEN_REQUEST_CODE);
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(mReceiver, filter);
    }

    @SuppressLint("HandlerLeak")
    private Handler bluetoothHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 254: message from the scale engine carrying a weight or a status text
            if (msg.what == 254) {
                // Null or empty payloads are ignored without calling the callback.
                if (msg.obj == null || msg.obj.toString().equals("")) {
                    return;
                }
                String weightStr = msg.obj.toString();
                Logger.d("msg=",weightStr);

                // The three status strings map to callbacks. Any other text is parsed as a number
                // and reported as a weight.
                switch (weightStr) {
                    case "connect_fail":
                        Logger.i("test= CONNECT_FAIL");
                        if (onGetWeightCallBack != null) {
                            onGetWeightCallBack.connectFail();
                        }
                        break;
                    case "read_error":
                        Logger.i("test= READ_ERROR");
                        // Every read_error is reported to the callback. The eleventh in a row
                        // (readError reaching 11) also cancels the connection, while errors 1 to
                        // 10 leave it running.
                        readError++;
                        if (readError > 10) {
                            cancelConnect();
                            if (onGetWeightCallBack != null) {
                                onGetWeightCallBack.readError();
                            }
                        } else {
                            if (onGetWeightCallBack != null) {
                                onGetWeightCallBack.readError();
                            }
                        }
                        break;
                    case "no_select_Scale Model":
                        Logger.i("test= NO_SELECT_SCALE_MODEL");
                        if (onGetWeightCallBack != null) {
                            onGetWeightCallBack.noScales();
                        }
                        break;
                    default:
                        // A reading ends the error streak. Parsing happens only when a callback is
                        // set, e.g. "12.3" is delivered as "12.30".
                        readError = 0;
                        Logger.i("test= weight" + weightStr);
                        if (onGetWeightCallBack != null) {
                            double aDouble = Double.parseDouble(weightStr);
                            onGetWeightCallBack.weight(getFormatterNum(aDouble));
                        }
                        break;
                }
            }
        }
    };

    /**
     * STATE_OFF and STATE_TURNING_OFF both cancel the connection and report connectFail, so
     * switching Bluetooth off can call connectFail twice. Turning it on only logs, and the caller
     * must call connect again.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when the extra is missing, which matches no case.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            Logger.i("test= STATE_OFF");
                            cancelConnect();
                            if (onGetWeightCallBack != null) {
                                onGetWeightCallBack.connectFail();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Logger.i("test= STATE_TURNING_OFF");
                            cancelConnect();
                            if (onGetWeightCallBack != null) {
                                onGetWeightCallBack.connectFail();
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Logger.i("test= STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Logger.i("test= STATE_TURNING_ON");
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Each setter updates the field and saves it under the key the constructor reads. None of them
     * affects a connection that is already open.
     */
    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
        spUtils.put("blue_weight_mac", machineCode);
    }

    public void setOpenBlueWeight(boolean openBlueWeight) {
        this.openBlueWeight = openBlueWeight;
        spUtils.put("blue_weight_open_status", openBlueWeight);
    }


    public void setMaxWeight(float maxWeight) {
        this.maxWeight = maxWeight;
        spUtils.put("blue_weight_max_weight", maxWeight);
    }

    /**
     * Replacing the callback also restarts the error count.
     */
    public void setOnGetWeightCallBack(OnGetWeightCallBack onGetWeightCallBack) {
        this.onGetWeightCallBack = onGetWeightCallBack;
        readError = 0;
    }

    public void setScalesType(String scalesType) {
        this.scalesType = scalesType;
        spUtils.put("blue_weight_scales_switch", scalesType);
    }

    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(mReceiver);
    }
}
