// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry. There is
// no positioning here: the place is the one the system properties location.lat, location.lng and
// location.address name (default: Tiananmen, Beijing). start() delivers one fix to every listener
// on the main thread; stop() ends the client.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationClient {
    static final String DEFAULT_LAT = "39.9087";
    static final String DEFAULT_LNG = "116.3975";
    static final String DEFAULT_ADDRESS = "北京市东城区东长安街天安门";
    /** province (optional), city, district, rest: "广东省深圳市南山区科技园" or "北京市东城区东长安街". */
    private static final Pattern ADDRESS = Pattern.compile(
            "^(.+?(?:省|自治区|特别行政区))?(.+?(?:市|自治州|地区|盟))?(.+?(?:区|县|旗|市))?(.*)$");

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mStarted = true;
        final BDLocation location = locate(mOption);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    if (!mStarted) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    static BDLocation locate(LocationClientOption option) {
        double lat = Double.parseDouble(System.getProperty("location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("location.lng", DEFAULT_LNG));
        String text = System.getProperty("location.address", DEFAULT_ADDRESS);
        Matcher m = ADDRESS.matcher(text);
        m.matches();
        String city = m.group(2) != null ? m.group(2) : m.group(1);
        String province = m.group(1) != null ? m.group(1) : city;
        String district = m.group(3);
        String street = m.group(4);
        Address address = option.needAddress ? new Address(text, province, city, district, street) : null;
        List<Poi> pois = null;
        if (option.needPoiList) {
            pois = new ArrayList<>();
            pois.add(new Poi("0", street == null || street.isEmpty() ? text : street, text));
        }
        return new BDLocation(lat, lng, address, pois);
    }
}
