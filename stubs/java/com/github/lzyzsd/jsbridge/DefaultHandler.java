// Stand-in for JsBridge DefaultHandler: takes messages the page sends without a handler name and
// answers with an empty response, so the page's callback still runs.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
