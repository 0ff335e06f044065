/*
 * Finds the device's location, lists nearby points of interest and hands the chosen one to other
 * screens over EventBus, then closes. On API 23 and above, initData checks the location
 * permissions and requests them if missing. Otherwise getLocation runs at once, or later from
 * onRequestPermissionsResult once the user grants them. The location callback saves the latitude
 * and longitude into fields, fills the list with the location's POIs and stops the client.
 * onItemClick pairs the tapped POI's name with those saved coordinates.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.interfaces.MapLactionCallback;
import io.dcloud.H52B115D0.share.MapLoaction;
import io.dcloud.H52B115D0.ui.home.adapter.AddHSCLocationRvAdapter;
import io.dcloud.H52B115D0.ui.home.model.ChooseLocationModel;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddHomeSchoolCircleLocationActivity extends BaseActivity implements AddHSCLocationRvAdapter.ItemClickListener {


    /**
     * Assigned by the generated binding when ButterKnife.bind runs in initView.
     */
    RecyclerView search_data_rv;

    TitleBar mTitleBar;

    //定位所需要的权限
    private final static String[] NEEDED_PERMISSIONS = new String[]{Manifest.permission
            .ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Matched in onRequestPermissionsResult so only this request starts location.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;


    public static final String RESULT_POI = "poi";
    /**
     * Set in the location callback and read in onItemClick, so every chosen POI carries the
     * device's coordinates, not the POI's own.
     */
    double latitude, longitude;//当前经纬度

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv("所在位置");
    }



    @Override
    public int initLayoutId() {
        return R.layout.activity_add_home_school_circle_location;
    }

    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasLocationPermission = checkPermissions(NEEDED_PERMISSIONS);
            if (!hasLocationPermission) {
                ActivityCompat.requestPermissions(this,
                        NEEDED_PERMISSIONS,//定位所需要的权限
                        REQUEST_LOCATION_PERMISSION);
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Returns true for a null or empty array; otherwise it ANDs the grant state of every
     * permission, so one missing grant gives false.
     */
    public boolean checkPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            allPermissionsGranted &= ContextCompat.checkSelfPermission(this, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return allPermissionsGranted;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is cancelled, starts as false and stays not
        // granted.
        boolean allPermissionsGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            allPermissionsGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // Location starts only for this request code and only when the array is non-empty and no
        // result in it was denied.
        if (requestCode == REQUEST_LOCATION_PERMISSION && allPermissionsGranted) {
            getLocation();
        }
    }

    /**
     * 获取当前坐标周围的位置列表
     */
    private void getLocation() {
        new MapLoaction(this, new MapLactionCallback() {
            @Override
            public void onGetBDLocation(BDLocation location, LocationClient mLocationClient) {
                latitude = location.getLatitude();//纬度
                longitude = location.getLongitude();//经度
                List<Poi> poiList = location.getPoiList();
                initRv(poiList);
                // Stops the client once the first result has been handled.
                mLocationClient.stop();
            }
        });
    }

    AddHSCLocationRvAdapter mAdapter;

    private void initRv(List<Poi> list) {

        // The first call creates the adapter, attaches a vertical layout manager and registers
        // this activity for item clicks; later calls only ask the existing adapter to redraw.
        if (mAdapter == null) {
            mAdapter = new AddHSCLocationRvAdapter(this, list);
            search_data_rv.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            search_data_rv.setLayoutManager(layoutManager);
            mAdapter.setItemClickListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(Poi poi) {
        ChooseLocationModel poiModel = new ChooseLocationModel();
        poiModel.setAdress(poi.getName());//名称
        // Stored as "longitude,latitude" from double-to-string; longitude 116.4 and latitude 39.9
        // give "116.4,39.9".
        poiModel.setLocation(longitude + "," + latitude);//经度，纬度
        // Sent to EventBus subscribers before the screen closes.
        EventBus.getDefault().post(poiModel);
        finish();
    }
}
