/*
 * Registers ScanCommonActivity's screen unchanged under the route "/sto/scan/sign_scan".
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/sign_scan")
public class ScanSignUiActivity extends ScanCommonActivity {
}
