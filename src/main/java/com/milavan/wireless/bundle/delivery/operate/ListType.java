/*
 * Source-retained codes for the delivery list tabs: delivering 0, deliveried 1, issue 2.
 */
package com.milavan.wireless.bundle.delivery.operate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ListType {
    int delivering = 0;
    int deliveried = 1;
    int issue = 2;
}
