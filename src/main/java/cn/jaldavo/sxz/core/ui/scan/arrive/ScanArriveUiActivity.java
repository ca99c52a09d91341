package cn.jaldavo.sxz.core.ui.scan.arrive;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Describe:扫描界面
 */
@Route(path = "/sto/scan/arrive_scan")
public class ScanArriveUiActivity extends ScanCommonActivity {

}
