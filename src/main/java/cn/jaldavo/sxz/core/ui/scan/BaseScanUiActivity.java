/*
 * Keeps a flag beside the parent's scan start and pause: it is true after pauseScanCode and false
 * after openScanCode, so callers can ignore rapid repeat scans.
 */
package cn.jaldavo.sxz.core.ui.scan;

public abstract class BaseScanUiActivity extends BaseWaybillNoHandleActivity {

    /**
     * 暂停扫描,防止扫描后多次快速扫描
     */
    private boolean scanStop = false;

    public boolean isScanStop() {
        return scanStop;
    }

    @Override
    protected void openScanCode() {
        super.openScanCode();
        setScanStop(false);
    }

    @Override
    protected void pauseScanCode() {
        super.pauseScanCode();
        setScanStop(true);
    }

    public void setScanStop(boolean scanStop) {
        this.scanStop = scanStop;
    }

}
