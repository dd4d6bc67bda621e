// Stand-in for the Baidu location SDK: the receiver of a location fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
