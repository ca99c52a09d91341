/*
 * Collection scan screen: all behavior comes from ScanCommonActivity under this route.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/collect_scan")
public class ScanReceiveUiActivity extends ScanCommonActivity {

}
