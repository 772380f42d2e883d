// Stand-in for JsBridge (not served on Maven Central): the handler for messages that name no
// registered handler; it answers with an empty reply so the page's callback still runs.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
