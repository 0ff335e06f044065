/*
 * Supplies the home screen's top-tab pages. Index 0 is the recommend feed, and indices 1 to 3 are
 * web pages whose URL comes from tabUrls at the same index, passed in the arguments under
 * "home_tab_web_url". The page count follows tabs.length, so tabUrls must be at least that long
 * and getItem covers indices 0 to 3 only.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.home.fragment.HomeCommonWebFragment;
import io.dcloud.H52B115D0.ui.home.fragment.HomeRecommendFragment;

public class HomeTopTabPagerAdapter extends FragmentPagerAdapter {

    String[] tabs;
    String[] tabUrls;

    public HomeTopTabPagerAdapter(FragmentManager fm, String[] tabs, String[] tabUrls) {
        super(fm);
        this.tabs = tabs;
        this.tabUrls = tabUrls;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (i) {
            case 0:
                fragment = new HomeRecommendFragment();
                break;
            case 1:
            case 2:
            case 3:
                fragment = new HomeCommonWebFragment();
                bundle.putString("home_tab_web_url", tabUrls[i]);
                break;
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
