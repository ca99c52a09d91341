/*
 * Source-retained sort codes for the delivery list: ORDER 0, REVERSE_ORDER 1.
 */
package com.milavan.wireless.bundle.delivery.operate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Order {
    int ORDER = 0;
    int REVERSE_ORDER = 1;
}
