/*
 * Source-only annotation whose two string constants mark whether a supplied photo shows the front
 * or the back.
 */
package com.milavan.wireless.sdk.ai.xnn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Type {
  /**
   * 用户传入的照片为正面
   */
  String front = "front";

  /**
   * 用户传入的照片为背面
   */
  String back = "back";
}
