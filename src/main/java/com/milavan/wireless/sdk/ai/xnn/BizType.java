/*
 * Source-only annotation holding distinct integer constants, 0x01 through 0x03, that each label
 * one business type.
 */
package com.milavan.wireless.sdk.ai.xnn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BizType {
  /**
   * 身份证
   */
  int idCard = 0x01;
  /**
   * 手机电子面单
   */
  int waybillMobile = 0x02;

  /**
   * 条形码
   */
  int barcode = 0x03;
}
