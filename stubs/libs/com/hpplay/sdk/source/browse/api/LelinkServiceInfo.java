// Stand-in for the Lebo cast-to-TV SDK (not served on Maven Central; casting needs a TV on the
// network, a device): one receiver found by a search. Searching finds none here, so none is ever
// made.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }
}
