/*
 * Batch scan screen for clearance collection, reached through this route from
 * ScanCustomsReceiveActivity.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/clearance_collect_scan")
public class ScanCustomsReceiveUiActivity extends ScanCommonActivity {

}
