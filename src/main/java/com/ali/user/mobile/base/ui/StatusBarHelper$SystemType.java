/*
 * Source-only marker annotation, so it is not kept in class files.
 */
package com.ali.user.mobile.base.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface SystemType {
}
