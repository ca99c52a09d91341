/*
 * Int scan codes for the API layer: DELIVERY 0, SIGN 1, ISSUE 2.
 */
package com.milavan.wireless.bundle.delivery.api;

@interface ScanType {
    int DELIVERY = 0;
    int SIGN = 1;
    int ISSUE = 2;
}
