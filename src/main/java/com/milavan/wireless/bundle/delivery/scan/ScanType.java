/*
 * Scan codes starting at 0, where ABNORMAL marks a pickup exception. Each value is one below
 * ScanDataManager's Type.
 */
package com.milavan.wireless.bundle.delivery.scan;

public @interface ScanType {
    int PICK = 0;
    int SIGN = 1;
    int ABNORMAL = 2; //取件异常
}
