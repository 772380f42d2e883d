// Stand-in for JsBridge (not served on Maven Central): sends a handler's answer back to the page's
// callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
