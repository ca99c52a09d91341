/*
 * Send-scan screen, opened by router path, with all behaviour inherited from ScanCommonActivity.
 */
package cn.jaldavo.sxz.core.ui.scan.send;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/send_scan")
public class ScanSendUiActivity extends ScanCommonActivity {
    
}
