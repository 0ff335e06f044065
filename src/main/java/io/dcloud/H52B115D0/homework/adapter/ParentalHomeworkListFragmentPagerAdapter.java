/*
 * Supplies the parent homework tab pager with one ParentalHomeworkListFragment per tab. Each
 * fragment gets its tab title and state, together with the shared class and student ids, through
 * its argument bundle. The tabs and states arrays are read by the same index, and the page count
 * comes from tabs alone, so states must be at least as long.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.homework.fragment.ParentalHomeworkListFragment;

/**
 * 家长作业列表 fragment 适配器
 */

public class ParentalHomeworkListFragmentPagerAdapter extends FragmentPagerAdapter {

    String[] tabs;
    String jxtClassId;
    String jxtStudentId;
    String[] states;

    public ParentalHomeworkListFragmentPagerAdapter(FragmentManager fm, String[] tabs, String jxtClassId,String jxtStudentId,String[] states) {
        super(fm);
        this.tabs = tabs;
        this.jxtClassId = jxtClassId;
        this.jxtStudentId = jxtStudentId;
        this.states = states;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position, so a
        // new instance is built each time.
        Fragment fragment = new ParentalHomeworkListFragment();
        Bundle bundle = new Bundle();

        // These four keys are the argument names the fragment receives.
        bundle.putString("tag", tabs[position]);
        bundle.putString("state", states[position]);
        bundle.putString("jxtClassId", jxtClassId);
        bundle.putString("jxtStudentId", jxtStudentId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

}
