/*
 * Reads the device's last known position and turns coordinates into addresses. getLocation prefers
 * the GPS provider when it is enabled, and falls back to the network provider when GPS has no
 * cached fix. It never asks for fresh updates, so a device with no cached fix yields null. Without
 * location permission, both location methods ask for it through checkPermisissions and return null
 * at once, so callers must call again once it is granted. getAddress reverse-geocodes with
 * Geocoder and asks for at most one result.
 */
package io.dcloud.H52B115D0.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.util.ELog;

import java.util.List;
import java.util.Locale;

public class LocationUtil {

    private LocationManager mLocationManager;
    /**
     * May be replaced by the application instance inside getLocation; checkPermisissions casts it
     * to Activity to request permissions.
     */
    Context mContext;

    public LocationUtil(Context context) {
        mContext = context;
    }

    /**
     * 获取经纬度
     *
     * @return
     */
    public Location getLocation() {

        // The fallback lets the system service and the permission checks work without a caller
        // context; getLngAndLatWithNetwork has no such fallback.
        if (mContext == null) {
            mContext = YhzxApplication.getInstance();
        }

        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Fails only when neither fine nor coarse location is granted; either one alone is enough
        // to continue.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkPermisissions();
            return null;
        }
        //2.选择位置提供器，GPS或是NetWork
        Location location;
        if (locationManager != null) {
            //如果是GPS
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null){
                    return getLngAndLatWithNetwork();
                }
                double latitude = location.getLatitude();     //纬度
                double longitude = location.getLongitude();   //经度
                return location;

            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                double latitude = 0.0;
                double longitude = 0.0;
                if (location != null) {
                    latitude = location.getLatitude();     //纬度
                    longitude = location.getLongitude();   //经度
                }
                return location;
            }

        }
        // Reached only when the system returns no LocationManager.
        return null;
    }

    /**
     * Returns the network provider's cached fix. It is null without permission, without a location
     * manager or when there is no cached fix.
     */
    public Location getLngAndLatWithNetwork() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkPermisissions();
            return null;
        }
        Location location = null;
        if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                double latitude = 0.0;
                double longitude = 0.0;
                if (location != null) {
                    latitude = location.getLatitude();     //纬度
                    longitude = location.getLongitude();   //经度
                }

        }
        return location;
    }

    public List<Address> getAddress(Context ctx, Location location) {
        // A null location returns null without calling Geocoder.
        List<Address> addList = null;
        //逆向地理编码
        if (location != null) {
            try {
                // Any exception from the lookup or the size log is printed and swallowed; addList
                // stays null if the lookup itself threw.
                addList = new Geocoder(ctx, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                ELog.d(addList.size() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addList;
    }

    public List<Address> getAddress(Context ctx, double lat, double lng) {
        List<Address> addList = null;
        //逆向地理编码
        try {
            // lat and lng go to Geocoder unchecked. Geocoder rejects values outside -90..90 and
            // -180..180 with IllegalArgumentException, which is caught below.
            addList = new Geocoder(ctx, Locale.getDefault()).getFromLocation(lat, lng, 1);
            ELog.d(addList.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addList;
    }

    private void checkPermisissions() {
        /**
         * 动态获取权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissons = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };

            // The first denied permission triggers a single request for both, with request code
            // 101 delivered to the Activity's result callback. The return stops a second request.
            for (String str : permissons) {
                if (mContext.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    ((Activity) mContext).requestPermissions(permissons, 100 + 1);
                    return;
                }
            }
        }
    }
}
