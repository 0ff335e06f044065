// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry:
// what a fix should carry.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean needPoiList;

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }
}
