/*
 * Shows a paged list of alarm records for the currently selected police station, filtered by the
 * type and state given in the fragment's arguments, and lets the user act on each record. initData
 * reads the arguments and loads page 1. Pull-to-refresh, load-more and a ChangePoliceStationModel
 * event all change mPageNo and then call getData, whose results collect in mList for the adapter.
 * Row callbacks from the adapter send an operation code through onOperateClick. One also opens
 * VideoListActivity, and another lets the user pick an IM group and posts a text message to it.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.http.HttpClientUtil;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.policeProtectSchool.activity.VideoListActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.PoliceSchoolCommonListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.AlarmReacodBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ChangePoliceStationModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.OperateSuccessModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.widget.ChooseImDialog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the four row callbacks from PoliceSchoolCommonListAdapter; this fragment is registered
 * as the listener in initRv when the adapter is first created.
 */
public class CommonPoliceFragment extends BaseFragment implements PoliceSchoolCommonListAdapter.ChooseItemClickListener {

    DaisyRefreshLayout mRefreshLayout;
    RecyclerView mDataRv;
    PoliceSchoolCommonListAdapter mAdapter;

    private PoliceStationHomeModel mPoliceStationHomeModel;
    private PoliceStation mPoliceStation;
    /**
     * 1-based number of the page most recently requested. onHandleSuccess and stopRefresh both
     * read it, so it must match the request in flight when those run.
     */
    int mPageNo = 1;
    public static final String STATE = "state";
    /**
     * Read once from the arguments and sent with every request; it is also handed to the adapter
     * when the adapter is created.
     */
    private int mState;
    public static final String TYPE = "type";
    private String mType;

    /**
     * Holds every loaded page in order. It is created once in initData and never reassigned, so
     * later loads change this same list and only notify the adapter.
     */
    List<AlarmReacodBaseModel.AlarmReacodModel> mList;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_common_police_school;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mDataRv = mContentView.findViewById(R.id.common_rv);
    }

    @Override
    public void initData() {
        super.initData();

        // getArguments() is used without a check, so the fragment must be created with an
        // arguments bundle. An absent STATE reads as 0, and an absent TYPE leaves mType null.
        mPoliceStationHomeModel = getArguments().getParcelable("police_station_home_model");
        mPoliceStation = getArguments().getParcelable("current_police_station");
        mType = getArguments().getString(TYPE);
        mState = getArguments().getInt(STATE);

        mList = new ArrayList<>();
        showLoadding();
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();

        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes onHandleSuccess clear the list and
                // stopRefresh end the pull-to-refresh indicator.
                mPageNo = 1;
                getData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is made; onHandleError moves it back if
                // this load fails.
                mPageNo++;
                getData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePoliceStationModel event) {
        // Switching station restarts paging at 1, so the records of the previous station are
        // cleared when the first page arrives.
        mPoliceStation = event.getmPoliceStation();
        mPageNo = 1;
        showLoadding();
        getData();

    }
    /**
     * With no station selected nothing is requested; only the loading and refresh indicators are
     * stopped and the list stays as it was.
     */
    private void getData() {
        if (mPoliceStation == null) {
            stopRefresh();
            return;
        }
        HttpClientUtil.testPostHttp("/phone/policeStation/alarmRecord.ajax", mPageNo, mPoliceStation.getId(), mType, mState);
        RetrofitFactory.getInstance().alarmReacod(mPageNo, mPoliceStation.getId(), mType, mState).compose(RxSchedulers.compose()).subscribe(new BaseObserver<AlarmReacodBaseModel>(getContext()) {
            @Override
            protected void onHandleSuccess(AlarmReacodBaseModel response) {

                // Page 1 replaces the list and later pages append to it. For example, refreshing
                // after three pages of 10 rows swaps the 30 rows for the new first page.
                if (mPageNo == 1) {
                    mList.clear();
                }
                // A missing response, page or result adds nothing, but initRv still runs, so a
                // first page with no result shows an empty list.
                if (response != null && response.getPage() != null && response.getPage().getResult() != null) {
                    mList.addAll(response.getPage().getResult());
                }
                initRv();
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                ToasUtil.showLong(msg);
                // For example, a failed request for page 3 sets mPageNo back to 2, so the next
                // load-more asks for page 3 again. A failed page 1 leaves mPageNo unchanged.
                if (mPageNo > 1) {
                    mRefreshLayout.setLoadMore(false);
                    mPageNo--;
                }
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // stopRefresh reads mPageNo to choose which indicator to stop; a failed load-more
                // has already stopped its own indicator and stepped mPageNo back.
                stopRefresh();
            }
        });
    }

    private void stopRefresh() {
        hideLoadding();
        // Page 1 means the request came from initial load, refresh or a station change; any higher
        // page came from load-more.
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void initRv() {
        // The first successful load creates the adapter and layout manager and registers the row
        // listener. Later loads only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new PoliceSchoolCommonListAdapter(getContext(), mList, mState);
            mDataRv.setAdapter(mAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mDataRv.setLayoutManager(manager);
            mAdapter.setChooseItemClickListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLiJiXunChaItemClick(AlarmReacodBaseModel.AlarmReacodModel model) {
        // The type "1" request runs asynchronously; the video screen is started at once without
        // waiting for its result.
        onOperateClick(model.getId(), "1");
        PoliceStationSchoolListModel.SchoolModel schoolModel = new PoliceStationSchoolListModel.SchoolModel();
        schoolModel.setSchoolId(model.getSchoolId());
        schoolModel.setSchoolName(model.getSchoolName());
        Intent intent = new Intent(getContext(), VideoListActivity.class);
        intent.putExtra("police_station_home_model", mPoliceStationHomeModel);
        intent.putExtra("school_model", schoolModel);
        intent.putExtra("current_police_station", mPoliceStation);
        intent.putExtra("start_live_activity", true);
        startActivity(intent);
    }

    @Override
    public void onQuXianChangItemClick(AlarmReacodBaseModel.AlarmReacodModel model) {
        onOperateClick(model.getId(), "2");
    }

    @Override
    public void onFenXiangJingQunItemClick(AlarmReacodBaseModel.AlarmReacodModel model) {
        // Police groups are tagged 1 and police-school groups 2 by setting localGroupType on the
        // ImGroup objects inside mPoliceStationHomeModel themselves. The combined list feeds the
        // chooser, and the dialog listener uses the tag to pick the message and the operation
        // code.
        if (mPoliceStationHomeModel != null) {
            List<ImGroup> list = new ArrayList<>();
            for (ImGroup group : mPoliceStationHomeModel.getPoliceGroup()) {
                group.setLocalGroupType(1);
                list.add(group);
            }
            for (ImGroup group : mPoliceStationHomeModel.getPoliceSchoolGroup()) {
                group.setLocalGroupType(2);
                list.add(group);
            }
            // If both lists are empty the user gets a toast and no dialog is shown.
            if (list.size() > 0) {
                showChooseImDialog(model, list);
            } else {
                ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
            }
        } else {
            ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
        }
    }

    @Override
    public void onYiChuLiItemClick(AlarmReacodBaseModel.AlarmReacodModel model) {
        onOperateClick(model.getId(), "4");
    }


    /**
     * Sends one operation type for one alarm. Only type "4" reloads the list from page 1 and
     * posts OperateSuccessModel for other subscribers.
     */
    private void onOperateClick(String id, final String type) {
        showLoadding();
        RetrofitFactory.getInstance().dealAlarm(id, type).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(getContext()) {
            @Override
            protected void onHandleSuccess(Object response) {
                ToasUtil.showShort("处理完成");
                if (type.equals("4")) {
                    showLoadding();
                    mPageNo = 1;
                    getData();
                    EventBus.getDefault().post(new OperateSuccessModel());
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
                hideLoadding();
            }
        });
    }

    private void showChooseImDialog(AlarmReacodBaseModel.AlarmReacodModel model, List<ImGroup> list) {
        ChooseImDialog dialog = new ChooseImDialog(getContext());
        dialog.setShowUnReadCount(true);
        dialog.setTitle("请选择群聊");
        dialog.setData(list);
        dialog.show();
        // The listener is attached after show(); it takes effect for the first item the user
        // picks.
        dialog.setOnDialogSureClickListener(new ChooseImDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogItemClick(ImGroup group) {
                String typeName = "";
                // typeName is filled only when mType is "1" and stays empty otherwise; mType must
                // be non-null here.
                if (mType.equals("1")) {
                    typeName = "一键报警";
                }
                MessageInfo info = null;
                // A tag of 1 sends operation "3" with the police-group text, and a tag of 2 sends
                // "5" with the school text. Any other tag leaves info null, so nothing is sent and
                // no operation is recorded.
                if (group.getLocalGroupType() == 1) {
                    onOperateClick(model.getId(), "3");
                    info = MessageInfoUtil.buildTextMessage("值警：" + StringUtil.checkEmpty(model.getSchoolName()) + "，刚刚发现" + typeName + "预警，请各位关注事件发展进展，以便紧急行动！");
                } else if (group.getLocalGroupType() == 2) {
                    onOperateClick(model.getId(), "5");
                    info = MessageInfoUtil.buildTextMessage("值警紧急通知：发现贵校" + typeName + "预警，请快速处理，处理状态列入年度安全评级考核。");

                }
                if (info != null) {
                    sendGroupMessage(group, info);
                }

            }
        });
    }
}
