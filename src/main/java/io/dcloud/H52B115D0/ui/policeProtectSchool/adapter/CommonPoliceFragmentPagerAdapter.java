/*
 * Pager adapter that makes one CommonPoliceFragment per entry in states. Each fragment gets the
 * same station models and type, plus its own state, through its arguments Bundle.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.policeProtectSchool.fragment.CommonPoliceFragment;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;

public class CommonPoliceFragmentPagerAdapter extends FragmentPagerAdapter {

    PoliceStationHomeModel mPoliceStationHomeModel;
    PoliceStation mPoliceStation;
    String type;
    /**
     * One page per entry; the page index selects the state passed to that page.
     */
    int[] states;

    public CommonPoliceFragmentPagerAdapter(FragmentManager fm
            , PoliceStationHomeModel mPoliceStationHomeModel
            , PoliceStation mPoliceStation
            , String type
            , int[] states) {
        super(fm);
        this.mPoliceStationHomeModel = mPoliceStationHomeModel;
        this.mPoliceStation = mPoliceStation;
        this.type = type;
        this.states = states;
    }

    @Override
    public Fragment getItem(int i) {
        CommonPoliceFragment fragmentOne;
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        fragmentOne = new CommonPoliceFragment();
        Bundle args = new Bundle();
        args.putParcelable("police_station_home_model",mPoliceStationHomeModel);
        args.putParcelable("current_police_station",mPoliceStation);
        args.putString("type",type);
        // Example: with states {0, 1, 2}, page 1 gets state 1. The index stays within range
        // because getCount returns states.length.
        args.putInt("state", states[i]);
        fragmentOne.setArguments(args);
        return fragmentOne;
    }

    @Override
    public int getCount() {
        return states.length;
    }
}
