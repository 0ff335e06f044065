/*
 * Shows the questions asked about one broadcast in two tabs, unreplied and replied, as pages of a
 * view pager. initData reads the broadcast and the user name from the intent and passes them, with
 * the tab titles, to the pager adapter that builds the pages.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.support.design.widget.TabLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.SchoolTvAskListFragmentPagerAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.ui.widget.NoScrollViewPager;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.views.TitleBar;

/**
 * 描述：直播提问列表
 */

public class SchoolTvAskListActivity extends VideoPlayerBaseActivity {
    TitleBar mTitleBar;
    TabLayout school_tv_ask_list_tab_layout;
    NoScrollViewPager school_tv_ask_list_content_viewpager;
    private SchoolTvModel tvModel;
    /**
     * Order matters: index 0 labels the first tab and page and index 1 labels the second.
     */
    private static String[] tabs = {"未回复", "已回复"};
    TabLayout.Tab noResponseTab, responseTab;
    String userName;
    @Override
    public void initView() {
        // The title bar is wrapped around the included title_bar view and given the list title.
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.school_tv_ask_list);
        school_tv_ask_list_tab_layout = (TabLayout) findViewById(R.id.school_tv_ask_list_tab_layout);
        school_tv_ask_list_content_viewpager = (NoScrollViewPager) findViewById(R.id.school_tv_ask_list_content_viewpager);
    }

    @Override
    public void initData() {
        // Read under the same key that SchoolTvAskActivity uses when starting this screen.
        tvModel = (SchoolTvModel) getIntent().getSerializableExtra("school_tv_model");
        userName = getIntent().getStringExtra(Constant.USER_NAME);
        initViewPager();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_school_tv_ask_list;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //顶部viewpager初始化适配器
        SchoolTvAskListFragmentPagerAdapter fragmentPagerAdapter = new SchoolTvAskListFragmentPagerAdapter(getSupportFragmentManager
                (), tabs, tvModel,userName);
        school_tv_ask_list_content_viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps both pages in memory, so switching tabs does not rebuild a page.
        school_tv_ask_list_content_viewpager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page; getTabAt below returns null unless the adapter
        // supplies at least two pages.
        school_tv_ask_list_tab_layout.setupWithViewPager(school_tv_ask_list_content_viewpager);
        noResponseTab = school_tv_ask_list_tab_layout.getTabAt(0);
        responseTab = school_tv_ask_list_tab_layout.getTabAt(1);

        // Tab text is set again explicitly after setupWithViewPager, from the same tabs array.
        noResponseTab.setText(tabs[0]);
        responseTab.setText(tabs[1]);
    }
}
