// Stand-in for JsBridge BridgeWebView: a WebView that lets the page call native handlers by name
// and get their answers back. The page side is window.WebViewJavascriptBridge (callHandler, send,
// registerHandler), injected by BridgeWebViewClient; it reaches native code through a
// JavascriptInterface, and answers go back through evaluateJavascript. Messages with no or an
// unknown handler name go to the default handler.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String INTERFACE_NAME = "__NativeBridge";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "window." + INTERFACE_NAME + ".call(name||'',typeof data==='string'?data:JSON.stringify(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "registerHandler:function(name,fn){},"
            + "init:function(fn){},"
            + "_onResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeChannel(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs the handler registered under this name (or the default one) on the main thread. */
    void dispatch(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = messageHandlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        if (callbackId == null || callbackId.length() == 0) {
                            return;
                        }
                        evaluateJavascript("WebViewJavascriptBridge._onResponse("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(response == null ? "" : response)
                                + ");", null);
                    }
                });
            }
        });
    }

    /** The object the page-side bridge calls. */
    public class NativeChannel {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            dispatch(handlerName, data, callbackId);
        }
    }
}
