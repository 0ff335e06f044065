/*
 * Shows the police stations passed in the intent and works in one of two modes, set by
 * CHOOSE_SCHOOL. When the flag is false, a tapped station is returned to the caller under
 * "current_police_station" with RESULT_OK. When it is true, the tap opens SchoolListActivity for
 * that station and this screen stays open. The search button opens PoliceSearchListActivity with
 * the same flag and list. A RESULT_OK from that screen is passed back unchanged to this activity's
 * caller.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChoosePoliceStationListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;

public class PoliceListActivity extends BaseActivity {
    TitleBar mTitleBar;
    RecyclerView data_rv;
    private ArrayList<PoliceStation> mPoliceStationList;
    public static final String CHOOSE_SCHOOL = "choose_school";
    //是否需要选择学校
    private boolean ifChooseSchool;

    @Override
    public void initView() {
        YhzxApplication.getInstance().addPoliceSchoolVideoActivity(this);
        ButterKnife.bind(this);
        data_rv = findViewById(R.id.data_rv);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
    }

    @Override
    public void initData() {
        mTitleBar.setTitleTv("警局列表");
        // Defaults to false, so the warning screens, which do not set this extra, always get a
        // station back.
        ifChooseSchool = getIntent().getBooleanExtra(CHOOSE_SCHOOL, false);
        mPoliceStationList = getIntent().getParcelableArrayListExtra("police_station_list");
        setAdapter();
        mTitleBar.setTitleBarRight(R.mipmap.home_search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PoliceListActivity.this, PoliceSearchListActivity.class);
                intent.putExtra(PoliceListActivity.CHOOSE_SCHOOL, ifChooseSchool);
                intent.putParcelableArrayListExtra("police_station_list", mPoliceStationList);
                // This 123 belongs to this activity's own onActivityResult and only ties to the
                // search screen.
                startActivityForResult(intent, 123);
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ChoosePoliceStationListAdapter mAdapter = new ChoosePoliceStationListAdapter(this, mPoliceStationList);
        data_rv.setLayoutManager(linearLayoutManager);
        data_rv.setAdapter(mAdapter);
        mAdapter.setChooseItemClickListener(new ChoosePoliceStationListAdapter.ChooseItemClickListener() {
            @Override
            public void onItemClick(PoliceStation policeStation) {
                // In school mode no result is set and this activity keeps running, so this tap
                // never produces RESULT_OK for the caller.
                if (ifChooseSchool) {
                    Intent intent = new Intent(PoliceListActivity.this, SchoolListActivity.class);
                    intent.putExtra("current_police_station", policeStation);
                    startActivity(intent);
                } else {
                    Intent result = new Intent();
                    result.putExtra("current_police_station", policeStation);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // The search screen's result intent is forwarded whole, so the caller reads the same
            // "current_police_station" extra whichever screen made the choice.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_police_station_list;
    }

    @Override
    public void initListener() {

    }
}
