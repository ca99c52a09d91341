/*
 * Source-retained environment codes. Unlike the launcher's Env, online is 0 and daily is 2 here.
 */
package com.milavan.wireless.bundle.delivery.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Env {
    int online = 0;
    int pre = 1;
    int daily = 2;
}
