/*
 * Source-retained codes for the day a list covers: TODAY 0 back to BEFORE_YESTERDAY 2.
 */
package com.milavan.wireless.bundle.delivery.operate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Day {
    int TODAY = 0;
    int YESTERDAY = 1;
    int BEFORE_YESTERDAY = 2;
}
