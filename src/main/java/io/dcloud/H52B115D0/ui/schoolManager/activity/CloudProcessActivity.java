/*
 * Shows cloud processing records in two tabs, unprocessed and processed. Each tab holds a list
 * fragment that the pager adapter builds from the jxtSchoolId intent extra and the matching state
 * code. Fragments report their record counts through onFragmentGetData, which finds the tab whose
 * state code matches and rewrites its title with the count.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.CloudProcessListFragmentPagerAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.fragment.CloudProcessListFragment;
import io.dcloud.H52B115D0.views.TitleBar;

public class CloudProcessActivity extends BaseActivity implements CloudProcessListFragment.FragmentGetDataInterface {
    /**
     * tabs and states are parallel arrays: index 0 is the unprocessed tab and its state code, and
     * index 1 is the processed tab and its code.
     */
    String[] tabs = {"未处理", "已处理"};
    String[] states = {"0", "3"};

    ViewPager cloudProcessViewpager;

    TabLayout cloudProcessTablayout;

    CloudProcessListFragmentPagerAdapter mAdapter;
    TabLayout.Tab unProcessTab, processedTab;

    private String jxtSchoolId;

    TitleBar mTitleBar;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.cloud_process_title);
        cloudProcessTablayout = (TabLayout) findViewById(R.id.cloud_process_tablayout);
        cloudProcessViewpager = (ViewPager) findViewById(R.id.cloud_process_viewpager);
    }

    @Override
    public void initData() {
        jxtSchoolId = getIntent().getStringExtra("jxtSchoolId");
        mAdapter = new CloudProcessListFragmentPagerAdapter(getSupportFragmentManager(), tabs, jxtSchoolId, states);
        cloudProcessViewpager.setAdapter(mAdapter);
        cloudProcessTablayout.setupWithViewPager(cloudProcessViewpager);
        // A limit equal to the page count keeps both pages alive once created, so neither is torn
        // down when the user switches tabs.
        cloudProcessViewpager.setOffscreenPageLimit(tabs.length);
        // Tabs exist only after setupWithViewPager, so these lookups must follow it. Both titles
        // start at count 0 until a fragment reports.
        this.unProcessTab = cloudProcessTablayout.getTabAt(0);
        this.processedTab = cloudProcessTablayout.getTabAt(1);
        setTitleTab(unProcessTab, R.string.cloud_unprocess_count, 0);
        setTitleTab(processedTab, R.string.cloud_processed_count, 0);
    }

    private void setTitleTab(TabLayout.Tab tab, int title, int count) {
        // The string resource serves as a format pattern, and the count is formatted into it.
        tab.setText(String.format(getResources().getString(title), count));
    }

    @Override
    public void onFragmentGetData(String state, int count) {
        // A state that matches neither code is ignored.
        if (state.equals(states[0])) {
            setTitleTab(unProcessTab, R.string.cloud_unprocess_count, count);
        } else if (state.equals(states[1])) {
            setTitleTab(processedTab, R.string.cloud_processed_count, count);
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_cloud_process;
    }

    @Override
    public void initListener() {

    }

}
