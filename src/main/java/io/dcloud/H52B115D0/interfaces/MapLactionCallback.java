/*
 * Receives a Baidu location result along with a LocationClient instance.
 */
package io.dcloud.H52B115D0.interfaces;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public interface MapLactionCallback {

    void onGetBDLocation(BDLocation location, LocationClient locationClient);
}
