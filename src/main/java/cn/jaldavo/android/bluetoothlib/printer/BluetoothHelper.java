/*
 * Keeps one shared Bluetooth helper per process that lists bonded devices, runs discovery through
 * ScanDeviceHelper and follows adapter and link events. A receiver on the application context
 * handles adapter state changes, ACL connect and disconnect, and two app-defined actions, and
 * pushes link state into BluetoothPrinterManager so other code can ask what is connected. Found
 * devices pass from ScanDeviceHelper into onDeviceAdded, where mDeviceSet drops repeats before the
 * caller's listener hears of them; getBondedDevices replaces that set wholesale. Callers get the
 * instance through getInstance or newInstance, then set listeners before scanning or asking for
 * bonded devices.
 */
package cn.jaldavo.android.bluetoothlib.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothHelper {
    private static  final String TAG="BluetoothHelper";
    private static BluetoothHelper instance;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices already reported during the current scan, or the last bonded list; cleared by
     * stopScan and replaced by onDevicesChanged.
     */
    private Set<BluetoothDevice> mDeviceSet = new HashSet<>();
    private DeviceAddedListener deviceAddedListener;
    private DeviceChangeListener deviceChangeListener;
    /**
     * Weak so the helper, held in a static field, does not keep the Activity alive; get() returns
     * null once that Activity is collected.
     */
    private WeakReference<Activity> context;
    private BluetoothRejectListener bluetoothRejectListener;
    private ScanDeviceHelper scanDeviceHelper;
    private BluthoothStateChangeListener bluthoothStateChangeListener;
    /**
     * The receiver registered on the application context; init unregisters the old instance's
     * receiver before replacing the instance, so broadcasts are not handled twice.
     */
    private BroadcastReceiver registerReceiver;
   /*
    0: 获取配对设备时蓝牙未开启，收到蓝牙开启广播后再获取配对设备
    -1:未设置，默认为-1
     */
   private int actionWhenReceiveBroadcast = -1;
    //上次连接成功的设备名称。
    private String lastConnectedDeviceName;

    /**
     * Returns true only when the adapter is already on; otherwise it starts the system enable
     * dialog on the Activity with request code 1001 and returns false without waiting for the
     * user's answer.
     */
    private boolean enableBluetooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent =
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
              context.get().startActivityForResult(enableBtIntent,1001);
               return false;
        }else {
            return true;
        }
    }

    /**
     * Lazily creates the shared helper on first use; later calls ignore the given Activity and
     * keep the one the instance was built with.
     */
    public static BluetoothHelper getInstance(Activity activity) {
        if (instance == null) {
           init(activity);
        }
        return instance;
    }

    private static void init(Activity activity) {
        // Unregistering through the application context matches where registerBluetoothBroadcast
        // registered the receiver.
        if (instance != null && instance.registerReceiver != null) {
            try {
                activity.getApplicationContext().unregisterReceiver(instance.registerReceiver);
            } catch (IllegalArgumentException e) {
                // Already gone with the Application it was registered on.
            }
            instance.registerReceiver = null;
        }
        // ScanDeviceHelper is built from this Activity, so its scan receivers belong to the newest
        // caller of init.
        instance = new BluetoothHelper(activity);
        instance.unRegisterBluetoothBroadcast();
        instance.registerBluetoothBroadcast();
        instance.initScanDeviceHelper();
    }

    private void initScanDeviceHelper() {
        // Found devices are routed back through onDeviceAdded so repeats are filtered by
        // mDeviceSet.
        scanDeviceHelper = new ScanDeviceHelper(context.get(), new ScanDeviceHelper.DeviceAddedListener() {
            @Override
            public void onDeviceAdded(BluetoothDevice device) {
                BluetoothHelper.this.onDeviceAdded(device);
            }
        });
    }


    private BluetoothHelper(Activity context) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = new WeakReference(context);
    }

    /**
     * Always builds a new helper and replaces the shared instance. The previous instance's
     * receiver is unregistered first, so only one stays registered.
     */
    public static BluetoothHelper newInstance(Activity activity) {

        init(activity);
        return instance;
    }

    /**
     * With no listener set the device is not stored either, so it will be reported when found
     * again later; a device already in the set is not reported again until stopScan clears it.
     */
    private void onDeviceAdded(BluetoothDevice device) {
        if (deviceAddedListener != null) {
            if (mDeviceSet.add(device)) {
                deviceAddedListener.onDeviceAdded(device);
            }
        }
    }

    /**
     * A null set is ignored; otherwise mDeviceSet is replaced, so later scan results already in
     * the bonded list are not reported as new.
     */
    private void onDevicesChanged(Set<BluetoothDevice> devices) {
        if (devices != null) {
            mDeviceSet.clear();
            mDeviceSet.addAll(devices);
            if (deviceChangeListener != null) {
                deviceChangeListener.onDeviceChange(devices);
            }
        }
    }

    private void registerBluetoothBroadcast() {
        registerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // ERROR is the default when the extra is missing; it matches no case and
                        // is ignored.
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                            case BluetoothAdapter.STATE_OFF://手机蓝牙关闭
                                // With the radio off no printer link can remain, so the shared
                                // connection state is cleared.
                                BluetoothPrinterManager.getInstance().setDisconnected();
                                break;
                            case BluetoothAdapter.STATE_ON://手机蓝牙开启
                                Log.d(TAG, "STATE_ON 手机蓝牙开启");
                                if (bluthoothStateChangeListener != null) {
                                    // false means Bluetooth is now on; the turning-on case below
                                    // passes true.
                                    bluthoothStateChangeListener.onBluthoothStaeChange(false);
                                }
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF://手机蓝牙正在关闭
                                Log.d(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON://手机蓝牙正在开启
                                Log.d(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");
                                if (bluthoothStateChangeListener != null) {
                                    bluthoothStateChangeListener.onBluthoothStaeChange(true);
                                }
                                break;
                        }
                        break;
                    case "bluetoothOpened":
                        // 0 is set by getBondedDevices when Bluetooth was off, so the bonded list
                        // is fetched now that it has been turned on.
                        if (actionWhenReceiveBroadcast == 0) {
                            getBondedDevices();
                        }

                        break;
                    case "bluetoothReject":
                        if (bluetoothRejectListener != null) {
                            bluetoothRejectListener.onBluetoothReject();
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        BluetoothDevice currentDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Any ACL link is recorded here, whatever kind of device it is.
                        lastConnectedDeviceName = currentDevice.getName();
                        BluetoothPrinterManager.getInstance().setConnected(currentDevice.getName(), currentDevice.getAddress());
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        currentDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Only a disconnect of the device named by the last ACL_CONNECTED clears
                        // state; a device with no name never matches, so its disconnect is
                        // ignored.
                        if (!TextUtils.isEmpty(currentDevice.getName()) && currentDevice.getName().equals(lastConnectedDeviceName)) {
                            BluetoothPrinterManager.getInstance().setDisconnected();
                        }
                        break;


                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("bluetoothOpened");
        filter.addAction("bluetoothReject");
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Registered on the application context so it is not tied to the Activity's lifetime; it
        // stays registered until the next init replaces the instance.
        context.get().getApplicationContext().registerReceiver(registerReceiver, filter);
    }

    private void unRegisterBluetoothBroadcast() {
        if (registerReceiver != null) {
            context.get().getApplicationContext().unregisterReceiver(registerReceiver);
            registerReceiver = null;
        }
    }

    /**
     * Results arrive through DeviceChangeListener, not a return value; if Bluetooth is off, the
     * enable dialog is shown and the fetch waits for the bluetoothOpened broadcast.
     */
    public void getBondedDevices() {
        if (enableBluetooth()) {
            onDevicesChanged(mBluetoothAdapter.getBondedDevices());
        }else{
            actionWhenReceiveBroadcast = 0;
        }
    }

    /**
     * Returns a fresh list of bonded devices directly, without touching mDeviceSet or any
     * listener.
     */
    public List<BluetoothDevice> getMyBondBluetooth() {
        return scanDeviceHelper.getBondBluetooth();
    }

    /**
     * BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth.
     */
    public boolean isSupportBluetooth() {
        if (mBluetoothAdapter != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Devices arrive one at a time through DeviceAddedListener until stopScan is called or
     * discovery finishes.
     */
    public void scanDevice() {
            scanDeviceHelper.scanDevice();

    }

    public void setBluetoothRejectListener(BluetoothRejectListener bluetoothRejectListener) {
        this.bluetoothRejectListener = bluetoothRejectListener;
    }

    public void setBluthoothStateChangeListener(BluthoothStateChangeListener bluthoothStateChangeListener) {
        this.bluthoothStateChangeListener = bluthoothStateChangeListener;
    }

    public void setDeviceAddedListener(DeviceAddedListener deviceAddedListener) {
        this.deviceAddedListener = deviceAddedListener;
    }

    public void setDeviceChangeListener(DeviceChangeListener deviceChangeListener) {
        this.deviceChangeListener = deviceChangeListener;
    }

    /**
     * Forwarded to ScanDeviceHelper, which init creates, so any instance from getInstance or
     * newInstance has one.
     */
    public void setDiscoveryFinishedListener(ScanDeviceHelper.DiscoveryFinishedListener discoveryFinishedListener) {
        this.scanDeviceHelper.setDiscoveryFinishedListener(discoveryFinishedListener);
    }

    public void stopScan() {
        scanDeviceHelper.stopScan();
        // Clearing the set lets the next scan report the same devices again.
        mDeviceSet.clear();
    }

    public interface DeviceAddedListener {
        void onDeviceAdded(BluetoothDevice bluetoothDevice);
    }

    public interface DeviceChangeListener {
        void onDeviceChange(Set<BluetoothDevice> bluetoothDevices);
    }

    public interface BluetoothRejectListener {
        void onBluetoothReject();
    }

    public interface BluthoothStateChangeListener {
        /**
         * @param isOpening true:正在开启 false:已开启
         */
        void onBluthoothStaeChange(boolean isOpening);
    }
}
