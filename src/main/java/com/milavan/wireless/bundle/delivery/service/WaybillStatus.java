/*
 * Waybill flags are distinct powers of two, so they combine by OR. For example, 1 | 4 = 5 marks an
 * intercepted waybill with freight to collect.
 */
package com.milavan.wireless.bundle.delivery.service;

public @interface WaybillStatus {
    int INTERCEPT = 1;                //拦截件
    int COLLECTION_GOODS_PAYMENT = 2; //代收货款
    int COLLECTION_EXPRESS_PAYMENT = 4;//代收运费
    int UNPICK = 8;                   //新单未取
    int ISSUE = 16;                   //问题单
    int UNPATTERN = 32;               //未定义
}
