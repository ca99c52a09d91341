/*
 * Source-retained business type codes: delivery 0, search 1. The annotation does not survive
 * compilation.
 */
package com.milavan.wireless.bundle.delivery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BizType {
    int delivery = 0;
    int search = 1;
}
