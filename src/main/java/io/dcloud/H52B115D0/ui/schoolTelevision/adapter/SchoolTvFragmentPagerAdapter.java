/*
 * Supplies the pages of a broadcast's tabbed screen. Position 0 is a SchoolTvChatFragment and
 * every other position is a SchoolTvDetailFragment. Both get the same arguments: the broadcast
 * model under "school_tv_model" and the user name under Constant.USER_NAME. FragmentPagerAdapter
 * calls getItem only when it holds no fragment for a position, so each fragment is built once per
 * position and then reused.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.schoolTelevision.fragment.SchoolTvChatFragment;
import io.dcloud.H52B115D0.ui.schoolTelevision.fragment.SchoolTvDetailFragment;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.util.Constant;

public class SchoolTvFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] tabs;

    private SchoolTvModel mCurrentTvModel;
    private String mUserName;

    public SchoolTvFragmentPagerAdapter(FragmentManager fm, String[] tabs, SchoolTvModel tvModel,String userName) {
        super(fm);
        this.tabs = tabs;
        this.mCurrentTvModel = tvModel;
        this.mUserName = userName;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new SchoolTvChatFragment();
        } else {
            fragment = new SchoolTvDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("school_tv_model", mCurrentTvModel);
        bundle.putString(Constant.USER_NAME,mUserName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count equals the tab titles array length, so any index from 1 upward yields a
        // detail page.
        return tabs.length;
    }
}
