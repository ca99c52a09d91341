/*
 * Holds process-wide printer selection and link state. This covers a registry of printer factories
 * and type codes keyed by model-name prefix, the factory picked for the current printer, the name
 * and address of the connected device, and one single-thread pool for print work. BluetoothHelper
 * feeds setConnected and setDisconnected from Bluetooth broadcasts. Callers register printers,
 * select a factory by device name and read the type of the connected device. Only getInstance is
 * synchronized; the maps and fields are not.
 */
package cn.jaldavo.android.bluetoothlib.printer;

import cn.jaldavo.android.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothPrinterManager {
    private static BluetoothPrinterManager printerManager;
    /**
     * Keys are model-name prefixes, matched with startsWith against full device names.
     */
    private HashMap<String, CNCPrinterFactory> printerFactories = new HashMap<>();
    private HashMap<String, Integer> name2Type = new HashMap<>();// 打印机与类型的映射关系
    private CNCPrinterFactory selectedPrinterFactory;
    /**
     * The single thread runs print tasks one at a time in the order they are submitted.
     */
    private ExecutorService printPool = Executors.newSingleThreadExecutor();
    // 连接的设备
    private boolean isConnected = false;
    private String connectedName = "";
    private String connectedAddress = "";

    public static BluetoothPrinterManager getInstance() {
        synchronized (BluetoothPrinterManager.class) {
            if (printerManager == null) {
                printerManager = new BluetoothPrinterManager();
            }
            return printerManager;
        }
    }

    /**
     * Returns the factory whose key begins the given name. If keys "KM300" and "KM300BU" are both
     * registered, a name starting "KM300BU" matches both, and HashMap order decides which is
     * returned. Null means no key matched.
     */
    public CNCPrinterFactory getPrinter(String printer) {
        for (String key : printerFactories.keySet()) {
            if (printer.startsWith(key)) {
                return printerFactories.get(key);
            }
        }

        return null;
    }

    /**
     * 注册打印机
     * @param printerModelName 打印机型号
     * @param printerFactory 打印机工厂
     * @param printType 打印机类型
     */
    public void registerPrinter(String printerModelName, CNCPrinterFactory printerFactory, int printType) {
        if (printerModelName == null || printerModelName.length() < 1 || printerFactory == null)
            throw new IllegalArgumentException("printerModelName or AbstractPrinterFactory can't be null");
        // Registering the same name again replaces both its factory and its type.
        printerFactories.put(printerModelName, printerFactory);
        name2Type.put(printerModelName, printType);
    }

    /**
     * 反注册打印机
     * @param printerModelName 打印机型号
     */
    public void unregisterPrinter(String printerModelName) {
        if (printerModelName == null || printerModelName.length() < 1)
            throw new IllegalArgumentException("printerModelName  can't be empty");
        // Only the factory is removed; the entry in name2Type stays, so getPrinterType can still
        // match this name.
        printerFactories.remove(printerModelName);
    }

    /**
     * 根据打印机名称配置打印工厂
     */
    public void selectPrinterFactory(String modelName) {
        // Null when no registered prefix matches, which also clears any earlier selection.
        selectedPrinterFactory = getPrinter(modelName);
    }

    /**
     * 获取打印机类型
     */
    public int getPrinterType() {
        Set<Map.Entry<String, Integer>> entries = name2Type.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            // Matches against the connected device name; when nothing is connected that name is
            // "", which no non-empty key prefixes, so HMA350 is returned.
            if (connectedName.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return PrinterType.HMA350;
    }

    public CNCPrinterFactory getSelectedPrinterFactory() {
        return selectedPrinterFactory;
    }

    public void setConnected(String name, String address) {
        isConnected = true;
        connectedName = name;
        connectedAddress = address;
    }

    public void setDisconnected() {
        isConnected = false;
        connectedName = "";
        connectedAddress = "";
    }

    /**
     * Both fields are empty strings when nothing is connected.
     */
    public JSONObject getConnectedDevice() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("address", connectedAddress);
            jo.put("name", connectedName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public ExecutorService getPrintPool() {
        return printPool;
    }

    /**
     * A live view of the registry keys, so later register or unregister calls show through it.
     */
    public Set<String> getRegisterDevices() {
        return printerFactories.keySet();
    }

    /**
     * 是否注册打印机
     */
    public boolean isRegistered() {
        if (printerFactories.size() > 0) {
            return true;
        }
        return false;
    }
}
