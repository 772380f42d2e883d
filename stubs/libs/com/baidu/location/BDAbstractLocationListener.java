// Stand-in for the Baidu location SDK (not served on Maven Central; positioning is a device):
// receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
