/*
 * Two share platform codes as int constants: WEIXIN 0 and WEIXIN_CIRCLE 1.
 */
package com.milavan.wireless.bridge.service.share;

@interface Platform {
    int WEIXIN = 0;
    int WEIXIN_CIRCLE = 1;
}
