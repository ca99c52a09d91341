/*
 * Source-only annotation listing origin names as string constants, each value spelled exactly like
 * its field.
 */
package com.milavan.wireless.sdk.platform.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface From {
  public static final String WEEX = "WEEX";
  public static final String NATIVE = "NATIVE";

}
