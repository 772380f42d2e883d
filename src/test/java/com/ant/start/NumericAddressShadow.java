package com.ant.start;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: as on a device, only IP literals are numeric addresses. (Robolectric's own answer
 * resolves names, so the OSS SDK would take the replacement's "localhost" endPoint for an IP.)
 */
@Implements(value = InetAddresses.class, minSdk = 29)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
