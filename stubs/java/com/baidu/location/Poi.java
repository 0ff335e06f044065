// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry:
// a place near the fix.
package com.baidu.location;

public class Poi {
    private final String mId;
    private final String mName;
    private final String mAddr;

    public Poi(String id, String name, String addr) {
        mId = id;
        mName = name;
        mAddr = addr;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAddr() {
        return mAddr;
    }
}
