// Stand-in for the Lebo cast-to-TV SDK (not served on Maven Central; casting needs a TV on the
// network, a device): tells whether binding the SDK worked.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
