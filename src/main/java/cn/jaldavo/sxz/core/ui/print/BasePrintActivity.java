/*
 * Base screen for printing that tracks the chosen printer (Bluetooth helper and name, or a cloud
 * printer bean), shows it in tvSelectPrint and collects a location. init restores the saved choice
 * through PrintUtils.getPrintType and asks for coarse location permission. Later choices arrive as
 * EventBus MessageEvents in eventMain, which updates the fields and saves them through
 * PrintSaveSpData. getPrintHelper packs the current state into a PrintHelper.Builder. Subclasses
 * must assign tvSelectPrint before calling init, because the restore callbacks and eventMain write
 * to it.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.sxz.core.bean.BluetoothEvent;
import cn.jaldavo.sxz.core.bean.CloudPrinterBean;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.PrintSaveSpData;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.core.view.FloatingViewFragment;

import java.util.List;

public abstract class BasePrintActivity extends SxzCoreThemeActivity {
    protected static final int CHOSE_BILL_TYPE = 250;//选择面单数据源
    protected StoPrinterHelper stoPrinterHelper;//块打印对象
    protected int currentPrintCode = 1;//当前选中的打印机code(1=蓝牙，2=云打，3=取消显示)
    protected CloudPrinterBean cloudPrinterBean;//当前选中云打印
    protected String bluetoothName = "";//选中的蓝牙打印
    public TextView tvSelectPrint;//显示选择打印文字
    protected String latitude = "";//纬度
    protected String longitude = "";//经度
    /**
     * Set back to true when a Bluetooth or cloud printer is chosen in eventMain; the early returns
     * for an empty Bluetooth name leave it unchanged.
     */
    protected boolean startScan = true;
    /**
     * Forwarded as is to the builder in getPrintHelper.
     */
    public boolean prePrint = false;
    /**
     * Set by subclasses and forwarded to the builder in getPrintHelper; stays null until a
     * subclass sets it.
     */
    protected WaybillType waybillType;//记录运单信息



    /**
     * Opts this screen into EventBus delivery so that eventMain receives printer choices.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        if (event != null) {
            if (event.requestCode == 1) {//点击了蓝牙打印机
                // The code is saved before the name check, so a Bluetooth pick with an empty name
                // still saves code 1 but returns before the label changes and before startScan is
                // set.
                currentPrintCode = event.requestCode;
                PrintSaveSpData.putPrintCode(currentPrintCode);
                BluetoothEvent bluetoothEvent = (BluetoothEvent) event.data;
                // With null data the previous helper and name are kept, and only the label is
                // refreshed from them.
                if (bluetoothEvent != null) {
                    stoPrinterHelper = bluetoothEvent.stoPrinterHelper;
                    bluetoothName = bluetoothEvent.bluetoothName;
                    if (!TextUtils.isEmpty(bluetoothName)) {
                        tvSelectPrint.setText("蓝牙|" + bluetoothName);
                    } else {
                        return;
                    }
                } else if (!TextUtils.isEmpty(bluetoothName)) {
                    tvSelectPrint.setText("蓝牙|" + bluetoothName);
                } else {
                    return;
                }
                startScan = true;
            } else if (event.requestCode == 2) {//点击了云打印机
                currentPrintCode = event.requestCode;
                PrintSaveSpData.putPrintCode(currentPrintCode);
                // The bean's type, name and key are saved so that initPrint's clouderPrinter
                // callback can rebuild the same cloud printer on the next start.
                cloudPrinterBean = (CloudPrinterBean) event.data;
                tvSelectPrint.setText("云打印" + "|" + cloudPrinterBean.getPrintName());
                PrintSaveSpData.putPrintType(CommonUtils.checkIsEmpty(cloudPrinterBean.getType()));
                PrintSaveSpData.putPrintName(cloudPrinterBean.getPrintName());
                PrintSaveSpData.putPrintKey(cloudPrinterBean.getPrintKey());
                startScan = true;
            } else if (event.requestCode == 3) {//取消打印机
                // Cancel only resets the in-memory code to Bluetooth and resets the label;
                // PrintSaveSpData keeps the last saved code, and the helper, name and cloud bean
                // fields stay as they were.
                currentPrintCode = 1;
                tvSelectPrint.setText("选择打印机");
            }
        }
    }

    /**
     * 获取打印机Helper对象
     */
    public PrintHelper.Builder getPrintHelper() {
        // Returns the builder without calling build, so the caller can add more before building;
        // the values are read at call time, so a later printer pick needs a new call.
        return new PrintHelper.Builder()
                .setStoPrinterHelper(stoPrinterHelper)
                .setPrintCode(currentPrintCode)
                .setCloudPrinterBean(cloudPrinterBean)
                .setRequestId(this)
                .setBluetoothName(bluetoothName)
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setWaybillType(waybillType)
                .setPrePrint(prePrint);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // removeFloatingView is called here, so a subclass override runs during init and may set
        // its own fields from the intent.
        FloatingViewFragment.newInstance(removeFloatingView()).bindActivity(this);
        // initPrint must run after tvSelectPrint is assigned, because its callbacks set the label
        // text.
        initPrint();
        located();
    }

    private void initPrint() {
        // The listener reports either a saved Bluetooth name or a saved cloud printer; an empty
        // Bluetooth name leaves the code, name and label at their defaults.
        stoPrinterHelper = PrintUtils.getPrintType(this, new PrintUtils.PrintTypeListener() {

            @Override
            public void bluetoothPrinter(String bluetoothName) {
                if (!TextUtils.isEmpty(bluetoothName)) {
                    currentPrintCode = PrintSaveSpData.getPrintCode();
                    BasePrintActivity.this.bluetoothName = bluetoothName;
                    tvSelectPrint.setText("蓝牙|" + bluetoothName);
                }
            }

            @Override
            public void clouderPrinter() {
                currentPrintCode = PrintSaveSpData.getPrintCode();
                // Rebuilds the bean from the key, name and type that eventMain stored for a cloud
                // pick; each value passes through checkIsEmpty first.
                cloudPrinterBean = new CloudPrinterBean();
                cloudPrinterBean.setPrintKey(CommonUtils.checkIsEmpty(PrintSaveSpData.gettPrintKey()));
                cloudPrinterBean.setPrintName(CommonUtils.checkIsEmpty(PrintSaveSpData.gettPrintName()));
                tvSelectPrint.setText("云打印" + "|" + cloudPrinterBean.getPrintName());
                cloudPrinterBean.setType(CommonUtils.checkIsEmpty(PrintSaveSpData.getPrintType()));
            }
        });

    }

    /**
     * 获取位置
     */
    private void located() {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> grantedList) {
                // Runs only once the permission is granted; if no location detail is available,
                // latitude and longitude stay empty strings.
                LocationDetail locationDetail = LocationUtil.getInstance().getLocationDetail();
                if (null != locationDetail) {
                    latitude = locationDetail.getLatitude();
                    longitude = locationDetail.getLongitude();
                }
            }
        }, "请开启定位权限!", Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The default passes true to FloatingViewFragment.newInstance; BatchPrintActivity overrides it
     * to return false when opened from order details.
     */
    public boolean removeFloatingView() {
        return true;
    }

}
