package io.dcloud.H52B115D0.share;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.dcloud.H52B115D0.interfaces.MapLactionCallback;

/**
 * One Baidu location fix, with address and nearby places: starts locating when created and hands
 * the first fix and the client to the callback, which stops the client.
 */
public class MapLoaction {
    private boolean delivered;

    public MapLoaction(Context context, final MapLactionCallback callback) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (!delivered && location != null) {
                    delivered = true;
                    callback.onGetBDLocation(location, client);
                }
            }
        });
        client.start();
    }
}
