// Stand-in for the Baidu location SDK (not served on Maven Central; positioning is a device): one
// position fix, made by LocationClient from the phone's last known location.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
    /** 定位服务端出错 */
    public static final int TypeServerError = 167;
    /** 取自系统最近一次定位 */
    private static final int TYPE_LAST_KNOWN = 0;

    private final Location location;
    private final Address address;

    BDLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return TYPE_LAST_KNOWN;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    /** 系统定位给的是 GPS 坐标，没有换算 */
    public String getCoorType() {
        return "wgs84";
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getAddrStr() {
        return address == null ? null : address.getAddressLine(0);
    }
}
