// Stand-in for JsBridge (not served on Maven Central): a WebView that keeps the handlers the app
// registers by name. Each loaded page gets window.WebViewJavascriptBridge with
// callHandler(name, data, callback) and send(data, callback); a message runs the named handler (or
// the default one) on the main thread and its answer is passed to the page's callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},id=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var k='cb'+(++id);if(cb)callbacks[k]=cb;"
            + "_BridgeNative.send(name||'',"
            + "data==null?'':(typeof data==='string'?data:JSON.stringify(data)),k);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "_reply:function(k,data){var cb=callbacks[k];delete callbacks[k];if(cb)cb(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_BridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** 页面发来的消息（在 JS 线程上到达，转到主线程处理） */
    private class Bridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.containsKey(handlerName)
                            ? handlers.get(handlerName) : defaultHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            evaluateJavascript("WebViewJavascriptBridge._reply("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null);
                        }
                    });
                }
            });
        }
    }
}
