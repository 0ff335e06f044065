/*
 * Supplies the pages of a tabbed question list. Each page is a new SchoolTvAskListFragment whose
 * arguments carry a status, the current broadcast model and the user name. The number of pages is
 * the length of the tab titles array.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.schoolTelevision.fragment.SchoolTvAskListFragment;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.util.Constant;

public class SchoolTvAskListFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] tabs;

    private SchoolTvModel mCurrentTvModel;
    String mUserName;

    public SchoolTvAskListFragmentPagerAdapter(FragmentManager fm, String[] tabs, SchoolTvModel tvModel,String userName) {
        super(fm);
        this.tabs = tabs;
        this.mCurrentTvModel = tvModel;
        this.mUserName = userName;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new SchoolTvAskListFragment();
        Bundle bundle = new Bundle();
        // Position 0 gets status "0" and every other position gets "1", so with more than two tabs
        // all later pages share status "1".
        if (position == 0){
            bundle.putString("status", "0");
        }else {
            bundle.putString("status", "1");
        }
        // The fragment reads these values under the keys "school_tv_model" and Constant.USER_NAME,
        // alongside "status".
        bundle.putSerializable("school_tv_model", mCurrentTvModel);
        bundle.putString(Constant.USER_NAME,mUserName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
