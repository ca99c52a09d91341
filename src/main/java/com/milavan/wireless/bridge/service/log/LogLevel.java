/*
 * Five log level codes, from V at 0 up to E at 4.
 */
package com.milavan.wireless.bridge.service.log;

public @interface LogLevel {
    int V = 0;
    int D = 1;
    int I = 2;
    int W = 3;
    int E = 4;
}
