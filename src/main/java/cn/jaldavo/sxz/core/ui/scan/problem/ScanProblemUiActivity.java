/*
 * Exposes the issue-scan route, taking all behaviour unchanged from ScanCommonActivity.
 */
package cn.jaldavo.sxz.core.ui.scan.problem;

import cn.jaldavo.sxz.core.ui.scan.ScanCommonActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/scan/issue_scan")
public class ScanProblemUiActivity extends ScanCommonActivity {

}
