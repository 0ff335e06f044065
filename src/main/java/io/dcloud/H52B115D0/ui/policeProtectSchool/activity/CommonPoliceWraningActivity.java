/*
 * Shows a two-tab pager of police warnings for one police station and lets the user switch to
 * another station. The launching intent supplies the title, a type string, the station list, a
 * home model and the current station. Without a current station the screen closes at once.
 * Switching goes through PoliceListActivity with request code 123. The chosen station is then
 * posted on EventBus as a ChangePoliceStationModel, and the pager is not rebuilt.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.CommonPoliceFragmentPagerAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ChangePoliceStationModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用warning页面
 */
public class CommonPoliceWraningActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use for the title text and for the type string handed to the
     * pager adapter.
     */
    public static final String TITLE_NAME = "title_name";
    public static final String TYPE = "type";
    LinearLayout common_tab_layout;
    TabLayout common_tablayout;
    ViewPager common_viewpager;

    TitleBar mTitleBar;
    PopupWindow switchPoliceStationDialog;

    /**
     * Reset to 1 on each station change, here and in SwitchPoliceStationListener.
     */
    int mPageNo = 1;

    /**
     * Labels for tab 0 and tab 1, written after the pager has created its tabs.
     */
    String[] tabs = new String[]{"未处理", "已处理"};
    /**
     * Passed whole to the pager adapter, together with mType.
     */
    int[] states = new int[]{0, -1};
    String mType;
    private PoliceStationHomeModel mPoliceStationHomeModel;
    PoliceStation mCurrentPoliceStation;
    private ArrayList<PoliceStation> mPoliceStationList;
    TabLayout.Tab weichuliTab;
    TabLayout.Tab yichuliTab;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
        mTitleBar.setTitleBarRight(R.mipmap.police_title_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoliceStationListWindow();
            }
        });
        common_tab_layout = findViewById(R.id.common_tab_layout);
        common_tablayout = common_tab_layout.findViewById(R.id.common_tablayout);
        common_viewpager = common_tab_layout.findViewById(R.id.common_viewpager);

    }

    @Override
    public void initData() {
        String title_name = getIntent().getStringExtra(TITLE_NAME);
        mTitleBar.setTitleTv(title_name);
        mType = getIntent().getStringExtra(TYPE);
        mPoliceStationList = getIntent().getParcelableArrayListExtra("police_station_list");
        mPoliceStationHomeModel = getIntent().getParcelableExtra("police_station_home_model");
        mCurrentPoliceStation = getIntent().getParcelableExtra("current_police_station");
        // Every later step needs a station, so a missing one ends the activity with a failure
        // toast instead of building the pager.
        if (mCurrentPoliceStation != null) {
            getDataAdapter();
        } else {
            ToasUtil.showLong("信息获取失败");
            finish();
        }
    }

    private void getDataAdapter() {
        // The adapter is built once, with the station current at this moment. Later station
        // changes are not passed to it again; they are only posted on EventBus.
        CommonPoliceFragmentPagerAdapter commonPoliceFragmentPagerAdapter = new CommonPoliceFragmentPagerAdapter(getSupportFragmentManager(), mPoliceStationHomeModel, mCurrentPoliceStation, mType, states);
        common_viewpager.setAdapter(commonPoliceFragmentPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1) need
        // the adapter to report at least two pages. The text set below replaces any page titles
        // the adapter supplies.
        common_tablayout.setupWithViewPager(common_viewpager);
        // A limit of 2 keeps both tab pages alive while the user swipes between them.
        common_viewpager.setOffscreenPageLimit(2);
        weichuliTab = common_tablayout.getTabAt(0);
        yichuliTab = common_tablayout.getTabAt(1);
        weichuliTab.setText(tabs[0]);
        yichuliTab.setText(tabs[1]);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 matches the request code used in showPoliceStationListWindow. A cancelled picker
        // leaves the current station as it was.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            mCurrentPoliceStation = data.getParcelableExtra("current_police_station");
            mPageNo = 1;
            ChangePoliceStationModel changePoliceStationModel = new ChangePoliceStationModel();
            changePoliceStationModel.setmPoliceStation(mCurrentPoliceStation);
            // Subscribers on the default EventBus receive the new station through this event.
            EventBus.getDefault().post(changePoliceStationModel);
        }
    }

    private void showPoliceStationListWindow() {
        Intent intent = new Intent(this, PoliceListActivity.class);
        intent.putParcelableArrayListExtra("police_station_list", mPoliceStationList);
        startActivityForResult(intent, 123);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_common_police_warning;
    }


}
