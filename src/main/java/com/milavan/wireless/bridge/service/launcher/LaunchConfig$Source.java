/*
 * Int codes for how a launch began: HAS_LOGINED 0, MANUAL_LOGIN 1, AUTO_LOGIN 2.
 */
package com.milavan.wireless.bridge.service.launcher;

@interface Source {
    int HAS_LOGINED = 0;
    int MANUAL_LOGIN = 1;
    int AUTO_LOGIN = 2;
}
