package com.alibaba.android.bindingx.core.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * state for expression token
 */
@Retention(RetentionPolicy.SOURCE)
@interface State {
}
