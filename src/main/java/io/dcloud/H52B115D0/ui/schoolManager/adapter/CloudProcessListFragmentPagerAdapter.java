/*
 * Builds one CloudProcessListFragment per tab, passing that tab's label, the state at the same
 * index and the shared school id as arguments.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.schoolManager.fragment.CloudProcessListFragment;

public class CloudProcessListFragmentPagerAdapter extends FragmentPagerAdapter {
    String[] tabs;
    String[] states;
    String jxtSchoolId;

    public CloudProcessListFragmentPagerAdapter(FragmentManager fm, String[] tabs, String jxtSchoolId, String[] states) {
        super(fm);
        this.tabs = tabs;
        this.jxtSchoolId =jxtSchoolId;
        this.states =states;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is made each time; FragmentPagerAdapter calls getItem only when it has
        // no fragment for that position yet.
        Fragment fragment = new CloudProcessListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tabs[position]);
        // states is read at the same index as tabs, so it must have at least tabs.length entries.
        bundle.putString("state", states[position]);
        bundle.putString("jxtSchoolId", jxtSchoolId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
