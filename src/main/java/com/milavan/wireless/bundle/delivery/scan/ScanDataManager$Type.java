/*
 * Scan codes starting at 1. Each value is one above the same name in ScanType, so PICK is 1 here.
 */
package com.milavan.wireless.bundle.delivery.scan;

@interface Type {
    int PICK = 1;
    int SIGN = 2;
    int ABNORMAL = 3; //取件异常
}
