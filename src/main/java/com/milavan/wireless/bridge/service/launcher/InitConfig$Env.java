/*
 * Three environment codes as int constants: DAILY 0, PRE 1, ONLINE 2.
 */
package com.milavan.wireless.bridge.service.launcher;

@interface Env {
    int DAILY = 0;
    int PRE = 1;
    int ONLINE = 2;
}
