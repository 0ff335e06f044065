/*
 * Lets the user search police stations by name and pick one. Tapping search with non-empty text
 * requests page 1 of stations matching the text, refills mPoliceStationList, and rebuilds the list
 * with the matches or shows the empty label. Choosing a station does one of two things, set by the
 * CHOOSE_SCHOOL extra: it opens SchoolListActivity with the station, or it hands the station back
 * to the caller with RESULT_OK and closes. The views bound in initView and the list created in
 * initData must exist before a search response arrives.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChoosePoliceStationListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationBaseModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;

public class PoliceSearchListActivity extends BaseActivity {
    /**
     * mTitleBar is built by hand in initView. The four view fields below are filled by
     * ButterKnife.bind through PoliceSearchListActivity_ViewBinding.
     */
    TitleBar mTitleBar;
    EditText search_police_et;
    TextView search_tv;
    TextView empty_data_tv;
    RecyclerView data_rv;
    /**
     * Intent extra key for the choose mode. When the extra is absent it reads as false, which
     * selects the return-result mode.
     */
    public static final String CHOOSE_SCHOOL = "choose_school";
    private boolean ifChooseSchool;
    private ArrayList<PoliceStation> mPoliceStationList;


    @Override
    public int initLayoutId() {
        return R.layout.activity_police_station_search_list;
    }

    @Override
    public void initView() {
        YhzxApplication.getInstance().addPoliceSchoolVideoActivity(this);
        // Binding has to come first, because initListener and the response callbacks read
        // search_tv, search_police_et, empty_data_tv and data_rv.
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(PoliceSearchListActivity.this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
    }

    @Override
    public void initData() {
        mTitleBar.setTitleTv("搜索警局");
        ifChooseSchool = getIntent().getBooleanExtra(CHOOSE_SCHOOL,false);
        // This single list object is cleared and refilled on each response and is shared with each
        // adapter built in setAdapter.
        mPoliceStationList = new ArrayList<>();

    }

    @Override
    public void initListener() {
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_police_name = search_police_et.getText().toString();
                // Text that StringUtil.isEmpty rejects does nothing at all: no request is sent and
                // the current list and empty label stay as they are.
                if (!StringUtil.isEmpty(str_police_name)){
                    getPoliceList(str_police_name);
                }
            }
        });
    }

    //获取警局列表
    private void getPoliceList(String str_police_name) {
        showLoadding();
        // The page argument is fixed at 1, so only the first page of matches is ever shown.
        RetrofitFactory.getInstance().getPoliceStationList(str_police_name, 1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationBaseModel responseBean) {
                        // A null response, a null page, a null result or an empty result all count
                        // as no matches and take the else branch.
                        if (responseBean != null && responseBean.getPage()!=null && responseBean.getPage().getResult()!=null && responseBean.getPage().getResult().size() > 0) {
                            mPoliceStationList.clear();
                            mPoliceStationList.addAll(responseBean.getPage().getResult());
                            setAdapter();
                            empty_data_tv.setVisibility(View.GONE);
                        } else {
                            // Clearing and rebuilding the adapter removes the previous search's
                            // rows, so the empty label is not shown above stale results.
                            mPoliceStationList.clear();
                            setAdapter();
                            empty_data_tv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        empty_data_tv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // Ends the loading indicator that was started before the request.
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    private void setAdapter(){
        // A new layout manager and adapter are created on every call, and the adapter receives the
        // shared mPoliceStationList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ChoosePoliceStationListAdapter adapter = new ChoosePoliceStationListAdapter(this,mPoliceStationList);
        data_rv.setLayoutManager(layoutManager);
        data_rv.setAdapter(adapter);
        adapter.setChooseItemClickListener(new ChoosePoliceStationListAdapter.ChooseItemClickListener() {
            @Override
            public void onItemClick(PoliceStation policeStation) {
                // For example, when launched with CHOOSE_SCHOOL true, a tap opens
                // SchoolListActivity and this screen stays underneath it. When launched without
                // it, the station is returned to the caller and this screen finishes.
                if (ifChooseSchool){
                    Intent intent = new Intent(PoliceSearchListActivity.this,SchoolListActivity.class);
                    // SchoolListActivity reads this same key with getParcelableExtra, so the key
                    // strings must match.
                    intent.putExtra("current_police_station",policeStation);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("current_police_station",policeStation);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }


}
