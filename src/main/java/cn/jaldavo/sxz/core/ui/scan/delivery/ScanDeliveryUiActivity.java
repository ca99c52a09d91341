package cn.jaldavo.sxz.core.ui.scan.delivery;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 扫派件
 */
@Route(path = "/sto/scan/delivery_scan")
public class ScanDeliveryUiActivity extends ScanCommonActivity {
}
