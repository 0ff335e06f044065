/*
 * Shows the schools of a police station passed in the launching intent and forwards a chosen
 * school to VideoListActivity. initData reads the station, a home model and a start_live_activity
 * flag. It requests page 1 of the school list only when the station and its id are present. A tap
 * on a school passes the station, the home model, the flag and the school on unchanged.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChooseSchoolListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

public class SchoolListActivity extends BaseActivity {

    /**
     * mTitleBar is built by hand in initView, while data_rv is filled by ButterKnife.bind through
     * SchoolListActivity_ViewBinding.
     */
    TitleBar mTitleBar;
    RecyclerView data_rv;
    private PoliceStation mPoliceStation;
    private String policeStationId;
    private List<PoliceStationSchoolListModel.SchoolModel> mSchoolList;
    public static final String SCHOOL_MODEL = "school_model";
    private PoliceStationHomeModel mPoliceStationHomeModel;
    /**
     * Read from the intent with a default of false and only forwarded to VideoListActivity; this
     * screen does not act on it.
     */
    boolean startLiveActivity = false;


    @Override
    public int initLayoutId() {
        return R.layout.activity_police_station_list;
    }

    @Override
    public void initView() {
        YhzxApplication.getInstance().addPoliceSchoolVideoActivity(this);
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(SchoolListActivity.this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
    }

    @Override
    public void initData() {
        mTitleBar.setTitleTv("学校列表");
        mPoliceStation = getIntent().getParcelableExtra("current_police_station");
        // A missing station or an empty id sends no request, so the list stays blank with no
        // message.
        if (mPoliceStation!=null){
            policeStationId = mPoliceStation.getId();
            if (!StringUtil.isEmpty(policeStationId)){
                getSchoolList();
            }
        }
        // PoliceSearchListActivity puts only current_police_station, so when the screen is opened
        // from there this is null and the flag below is false. Both are forwarded as they are.
        mPoliceStationHomeModel = getIntent().getParcelableExtra("police_station_home_model");
        startLiveActivity = getIntent().getBooleanExtra("start_live_activity",false);
    }

    @Override
    public void initListener() {

    }

    private void getSchoolList(){
        showLoadding();
        // The page argument is fixed at 1, so only the first page of schools is loaded.
        RetrofitFactory.getInstance().getPoliceStationSchoolList(1,policeStationId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationSchoolListModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationSchoolListModel responseBean) {
                        // A non-empty result replaces mSchoolList and rebuilds the list; an empty
                        // one leaves whatever list is already on screen.
                        if (responseBean != null && responseBean.getSchoolModelList().size()>0) {
                            mSchoolList = responseBean.getSchoolModelList();
                            setAdapter();
                        }
                    }
                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Ends the loading indicator started before the request.
                        hideLoadding();
                    }
                });
    }

    private void setAdapter(){
        // A fresh layout manager and adapter are built each time and bound to mSchoolList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ChooseSchoolListAdapter adapter = new ChooseSchoolListAdapter(this,mSchoolList);
        data_rv.setLayoutManager(layoutManager);
        data_rv.setAdapter(adapter);
        adapter.setChooseItemClickListener(new ChooseSchoolListAdapter.ChooseItemClickListener() {
            @Override
            public void onItemClick(PoliceStationSchoolListModel.SchoolModel school) {
                // For example, when opened from the search flow, this intent carries a null home
                // model and a start_live_activity of false along with the station and the chosen
                // school.
                Intent intent = new Intent(SchoolListActivity.this,VideoListActivity.class);
                intent.putExtra("police_station_home_model", mPoliceStationHomeModel);
                intent.putExtra("current_police_station",mPoliceStation);
                intent.putExtra(SCHOOL_MODEL,school);
                intent.putExtra("start_live_activity",startLiveActivity);
                startActivity(intent);

            }
        });
    }

}
