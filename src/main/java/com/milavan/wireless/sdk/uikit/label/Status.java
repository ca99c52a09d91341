/*
 * Integer status codes numbered 0 through 3 in the order INIT, APPLY, PROCESSING, COMPLETE.
 */
package com.milavan.wireless.sdk.uikit.label;

public @interface Status {
  int INIT = 0;
  int APPLY = 1;
  int PROCESSING = 2;
  int COMPLETE = 3;
}
