// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: one fix.
// Address parts are null unless the option asked for the address; the place list is null unless
// it asked for places.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final Address mAddress;
    private final List<Poi> mPoiList;

    BDLocation(double latitude, double longitude, Address address, List<Poi> poiList) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
        mPoiList = poiList;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getProvince() {
        return mAddress == null ? null : mAddress.province;
    }

    public String getCity() {
        return mAddress == null ? null : mAddress.city;
    }

    public String getDistrict() {
        return mAddress == null ? null : mAddress.district;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
