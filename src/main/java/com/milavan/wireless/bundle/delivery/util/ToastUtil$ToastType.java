/*
 * Int codes for toast styles: TIPS 0, WARNING 1.
 */
package com.milavan.wireless.bundle.delivery.util;

@interface ToastType {
    int TIPS = 0;
    int WARNING = 1;
}
