package com.milavan.wireless.sdk.router.ticket;

/**
 * CLASS retention by default; ON_ERROR is the only negative code.
 */
public @interface Code {
  /** 出错 */
  int ON_ERROR = -1;

  /** 场景 1: 预检 */
  int ON_PRECHECK = 1;

  /** 场景 2: 跳转降级 */
  int ON_DEGRADE = 2;

  /** 场景 3: 找到目标 */
  int ON_FOUND = 3;

  /** 场景 4: 跳转中断 */
  int ON_INTERRUPT = 4;

  /** 场景 5: 到达目标页面 */
  int ON_ARRIVAL = 5;
}
