/*
 * Registers ScanCommonActivity's screen unchanged under the route "/scan/ui/common".
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/scan/ui/common")
public class ScanShopUiActivity extends ScanCommonActivity {
}
