/*
 * Lists dangerous-word alarm records for the current police station, page by page, and lets the
 * user act on each record. ChatKeyWordRecord fetches page mPageNo for the station: page 1 replaces
 * mList, later pages append to it, and initRv pushes the list into the adapter. Pull-to-refresh,
 * load-more, a station switch and a finished record action each set mPageNo and call
 * ChatKeyWordRecord again. Item callbacks either send a dealAlarm code for the record, or open a
 * group chooser that sends a code and posts a text message to the chosen IM group.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.DangerousWordWarningListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.DangerousWordBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.widget.ChooseImDialog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DangerousWordWarningActivity extends BaseActivity implements DangerousWordWarningListAdapter.ChooseItemClickListener {


    TitleBar mTitleBar;
    PoliceStation mCurrentPoliceStation;
    private PoliceStationHomeModel mPoliceStationHomeModel;
    PopupWindow switchPoliceStationDialog;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page of the latest request, starting at 1; onHandleError steps it back after a failed
     * load-more.
     */
    int mPageNo = 1;
    /**
     * Filled by DangerousWordWarningActivity_ViewBinding when ButterKnife.bind runs in initView.
     */
    RecyclerView data_rv;
    /**
     * Created in initData and handed to the adapter through setData. A page-1 success clears it,
     * and later pages append to it.
     */
    List<DangerousWordBaseModel.DangerousWordModel> mList;
    DangerousWordWarningListAdapter mAdapter;
    private ArrayList<PoliceStation> mPoliceStationList;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.dangerous_word_warning);
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
        mTitleBar.setTitleBarRight(R.mipmap.police_title_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoliceStationListWindow();
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData() {
        mPoliceStationList = getIntent().getParcelableArrayListExtra("police_station_list");
        mPoliceStationHomeModel = getIntent().getParcelableExtra("police_station_home_model");
        mCurrentPoliceStation = getIntent().getParcelableExtra("current_police_station");
        // A request cannot be built without a station, so the activity shows a failure toast and
        // finishes. mList is only created on this path.
        if (mCurrentPoliceStation != null) {
            mList = new ArrayList<>();
            showLoadding();
            ChatKeyWordRecord();
        } else {
            ToasUtil.showLong("信息获取失败");
            finish();
        }

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, whose success clears mList before adding the new
                // results.
                mPageNo = 1;
                ChatKeyWordRecord();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request, and a failure steps it back so
                // the next attempt asks for the same page.
                mPageNo++;
                ChatKeyWordRecord();
            }
        });
    }

    final void ChatKeyWordRecord() {
        // Needs mCurrentPoliceStation non-null and mList created, which initData ensures once its
        // check passes.
        RetrofitFactory.getInstance().ChatKeyWordRecord(mCurrentPoliceStation.getId(), mPageNo)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<DangerousWordBaseModel>(this) {
            @Override
            protected void onHandleSuccess(DangerousWordBaseModel dangerousWordModel) {
                // On a pull-to-refresh the old rows stay on screen until a successful page-1
                // response replaces them here.
                if (mPageNo == 1){
                    mList.clear();
                }
                // A null model, page or result list adds nothing but still updates the adapter, so
                // an empty page 1 shows an empty list.
                if (dangerousWordModel != null && dangerousWordModel.getPage() != null && dangerousWordModel.getPage().getResult() != null) {
                    mList.addAll(dangerousWordModel.getPage().getResult());
                }
                initRv();
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                ToasUtil.showLong(msg);
                // stopRefresh runs before the decrement, so it still sees mPageNo above 1 and ends
                // the load-more indicator. For example, a failed load of page 3 ends the load-more
                // and leaves mPageNo at 2.
                if (mPageNo > 1) {
                    stopRefresh();
                    mPageNo--;
                }
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // stopRefresh also hides the loading view shown before the first load or a station
                // switch.
                stopRefresh();
            }
        });
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_dangerous_word_warning;
    }

    private void initRv() {
        // The layout manager and adapter are set up once, on the first successful response; later
        // calls only hand over the list.
        if (mAdapter == null) {
            mAdapter = new DangerousWordWarningListAdapter(this);
            mAdapter.setChooseItemClickListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            data_rv.setLayoutManager(linearLayoutManager);
            data_rv.setAdapter(mAdapter);
        }
        mAdapter.setData(mList);
    }

    private void stopRefresh() {
        hideLoadding();
        // mPageNo of 1 means a first load or refresh, and anything higher means a load-more, so
        // the matching indicator is finished.
        if (mPageNo == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result may come straight from PoliceListActivity or be forwarded from its search
        // screen. Either way the list is emptied and page 1 of the new station is loaded.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            mCurrentPoliceStation = data.getParcelableExtra("current_police_station");
            mPageNo = 1;
            mList.clear();
            showLoadding();
            ChatKeyWordRecord();
        }
    }

    private void showPoliceStationListWindow() {
        Intent intent = new Intent(this, PoliceListActivity.class);
        intent.putParcelableArrayListExtra("police_station_list", mPoliceStationList);
        startActivityForResult(intent, 123);
    }


    @Override
    public void onFenXiangXiaoQunItemClick(DangerousWordBaseModel.DangerousWordModel model) {
        // Uses the home model's school group list with type 2. A missing model or an empty list
        // only shows a toast.
        if (mPoliceStationHomeModel != null && mPoliceStationHomeModel.getPoliceSchoolGroup() != null && mPoliceStationHomeModel.getPoliceSchoolGroup().size() > 0) {
            showChooseImDialog(model, 2, mPoliceStationHomeModel.getPoliceSchoolGroup());
        } else {
            ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
        }
    }


    @Override
    public void onFenXiangJingQunItemClick(DangerousWordBaseModel.DangerousWordModel model) {
        // Same check as the school case, but with the police group list and type 1.
        if (mPoliceStationHomeModel != null && mPoliceStationHomeModel.getPoliceGroup() != null && mPoliceStationHomeModel.getPoliceGroup().size() > 0) {
            showChooseImDialog(model, 1, mPoliceStationHomeModel.getPoliceGroup());
        } else {
            ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
        }
    }

    @Override
    public void onQuXianChangItemClick(DangerousWordBaseModel.DangerousWordModel model) {
        if (model != null && model.getAlarmRecord() != null) {
            // Sends code "2" for the record's alarm id; a model without an alarm record does
            // nothing.
            onOperateClick(model.getAlarmRecord().getId(), "2");
        }
    }

    @Override
    public void onYiChuLiItemClick(DangerousWordBaseModel.DangerousWordModel model) {
        if (model != null && model.getAlarmRecord() != null) {
            // Same as above with code "4".
            onOperateClick(model.getAlarmRecord().getId(), "4");
        }
    }

    /**
     * Posts the code to dealAlarm for one alarm id. On success it reloads page 1 so the list shows
     * the change. The loading view shown here is hidden on completion.
     */
    private void onOperateClick(String id, String value) {
        showLoadding();
        RetrofitFactory.getInstance().dealAlarm(id, value).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onHandleSuccess(Object o) {
                ToasUtil.showShort("处理完成");
                mPageNo = 1;
                ChatKeyWordRecord();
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

    /**
     * type picks the message and the dealAlarm code. Type 1 sends code "3" and a duty alert that
     * includes the record's name. Type 2 sends code "5" and an urgent notice to the school. Both
     * messages end with the record's mes text.
     */
    private void showChooseImDialog(final DangerousWordBaseModel.DangerousWordModel schoolModel, final int type, List<ImGroup> list) {
        ChooseImDialog chooseImDialog = new ChooseImDialog(DangerousWordWarningActivity.this);
        chooseImDialog.setShowUnReadCount(true);
        chooseImDialog.setTitle("请选择群聊");
        chooseImDialog.setData(list);
        chooseImDialog.show();
        chooseImDialog.setOnDialogSureClickListener(new ChooseImDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogItemClick(ImGroup item) {
                if (type == 1) {
                    if (schoolModel != null) {
                        if (schoolModel.getAlarmRecord() != null) {
                            // The alarm update runs asynchronously and apart from the message. A
                            // record without an alarm record still gets its message sent, and a
                            // dealAlarm failure does not stop the send.
                            onOperateClick(schoolModel.getAlarmRecord().getId(), "3");
                        }
                        MessageInfo info = MessageInfoUtil
                                .buildTextMessage("值警：" + StringUtil.checkEmpty(schoolModel.getName())
                                        + "，刚刚发现危险词预警，请各位关注事件发展进展，以便紧急行动！\n报警内容：" + schoolModel.getMes());
                        sendGroupMessage(item, info);
                    }
                }
                if (type == 2) {
                    if (schoolModel != null) {
                        if (schoolModel.getAlarmRecord() != null) {
                            onOperateClick(schoolModel.getAlarmRecord().getId(), "5");
                        }
                        MessageInfo info = MessageInfoUtil
                                .buildTextMessage("值警紧急通知：发现贵校危险词预警，请快速处理，处理状态列入年度安全评级考核。\n报警内容：" + schoolModel.getMes());
                        sendGroupMessage(item, info);
                    }
                }
            }
        });
    }
}
