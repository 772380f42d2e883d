// Stand-in for JsBridge (not served on Maven Central): handles one message the page sends through
// BridgeWebView and answers it through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
