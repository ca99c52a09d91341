// Stand-in for JsBridge (com.github.lzyzsd.jsbridge) BridgeHandler: native code the page calls by
// name; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
