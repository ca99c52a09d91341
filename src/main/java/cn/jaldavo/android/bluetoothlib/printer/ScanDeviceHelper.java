/*
 * Runs Bluetooth discovery for one Activity and lists bonded devices. scanDevice registers a
 * receiver on that Activity for found-device and discovery-finished broadcasts, then starts
 * discovery. Named devices go to the DeviceAddedListener given at construction, and the end of
 * discovery goes to the optional DiscoveryFinishedListener. scanDevice and stopScan form a pair:
 * the receiver stays registered on the Activity between them.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ScanDeviceHelper {
    private Activity context;
    private DeviceAddedListener deviceAddedListener;
    private BluetoothAdapter mBluetoothAdapter;
    private BroadcastReceiver scanReceiver;
    private DiscoveryFinishedListener discoveryFinishedListener;

    public ScanDeviceHelper(Activity context, DeviceAddedListener deviceAddedListener) {
        this.context = context;
        this.deviceAddedListener = deviceAddedListener;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Copies the adapter's bonded set into a new list, so callers can change the list without
     * affecting the adapter's set.
     */
    public List<BluetoothDevice> getBondBluetooth() {
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
        for (BluetoothDevice device : bondedDevices) {
            devices.add(device);
        }
        return devices;
    }

    public void scanDevice() {
        IntentFilter filter = new IntentFilter();

        //监听发现设备和搜索结束
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // An earlier scan's receiver is removed first, so repeated calls keep only one registered.
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        scanReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context receiverContext, Intent intent) {

                String action = intent.getAction();

                if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices without a name are skipped and never reach the listener.
                    if (!TextUtils.isEmpty(device.getName())) {
                        deviceAddedListener.onDeviceAdded(device);
                    }
                }else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)){
                    if(discoveryFinishedListener != null) {
                        discoveryFinishedListener.onDiscoveryFinished();
                    }
                }
            }
        };
        context.registerReceiver(scanReceiver, filter);
        // The receiver is registered before discovery starts so that early ACTION_FOUND broadcasts
        // are not lost.
        mBluetoothAdapter.startDiscovery();
    }

    public void setDiscoveryFinishedListener(DiscoveryFinishedListener discoveryFinishedListener) {
        this.discoveryFinishedListener = discoveryFinishedListener;
    }

    /**
     * With no active receiver only cancelDiscovery runs, so calling this without a prior scan does
     * nothing else.
     */
    public void stopScan() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        //停止蓝牙扫描
        mBluetoothAdapter.cancelDiscovery();
    }

    public interface DeviceAddedListener {
        void onDeviceAdded(BluetoothDevice bluetoothDevice);
    }

    public interface DiscoveryFinishedListener{
        void onDiscoveryFinished();
    }
}
