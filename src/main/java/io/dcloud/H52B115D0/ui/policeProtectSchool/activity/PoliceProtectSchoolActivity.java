/*
 * On start, loads the station list and makes its first station current, then loads that station's
 * home data to fill the station name and the two group rows. The title bar button opens
 * PoliceListActivity for a result; a station picked there replaces the current one and the home
 * data is loaded again. Each tile opens its screen with the station list, the home model and the
 * current station as extras. An OperateSuccessModel event on EventBus also reloads the home data.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.OperateSuccessModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应急联防首页（警务室看板）：当前派出所、四类报警、危险词预警、人脸识别、直播巡视，以及警务群、校务群。
 * 派出所列表取自 stationList.ajax，默认第一个；标题栏右侧可切换派出所。
 */
public class PoliceProtectSchoolActivity extends BaseActivity {

    /**
     * Request code for the station picker, matched again in onActivityResult.
     */
    public static final int CHOOSE_POLICE_STATION_CODE = 123;

    LinearLayout yijianbaojing_layout;
    LinearLayout ligangyujing_layout;
    LinearLayout renlianzhadao_layout;
    LinearLayout hongwaijingjie_layout;
    TextView police_name_tv;
    TextView jingwuqun_tv;
    TextView jingwuqun_msg_count_tv;
    TextView xiaowuqun_tv;
    TextView xiaowuqun_msg_count_tv;

    TitleBar mTitleBar;
    /**
     * An ArrayList because putParcelableArrayListExtra takes one. The same instance is cleared and
     * refilled on every load and passed to the picker and to the child screens.
     */
    private ArrayList<PoliceStation> mPoliceStationList = new ArrayList<>();
    /**
     * Null until a load returns at least one station; every tile except the two group rows checks
     * it first.
     */
    private PoliceStation mCurrentPoliceStation;
    /**
     * Null until the home data arrives, and set back to null when another station is picked, so
     * taps on a group row show the empty toast until the reload finishes.
     */
    private PoliceStationHomeModel mPoliceStationHomeModel;

    @Override
    public int initLayoutId() {
        return R.layout.activity_police_protect_school;
    }

    @Override
    public void initView() {
        // Binding comes first so the view fields are set before any later code uses them.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; without that call the bus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.police_protect_school_title);
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
        mTitleBar.setTitleBarRight(R.mipmap.police_title_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PoliceProtectSchoolActivity.this, PoliceListActivity.class);
                // Passes the current list; if the first load has not returned yet, the list is
                // empty.
                intent.putParcelableArrayListExtra("police_station_list", mPoliceStationList);
                startActivityForResult(intent, CHOOSE_POLICE_STATION_CODE);
            }
        });
    }

    @Override
    public void initData() {
        getPoliceStationList();
    }

    @Override
    public void initListener() {

    }

    /**
     * 派出所列表（不带名称即全部），第一个作为当前派出所
     */
    private void getPoliceStationList() {
        showLoadding();
        // The empty string asks for stations without filtering by name.
        RetrofitFactory.getInstance().getPoliceStationList("", 1)
                .compose(RxSchedulers.<PoliceStationBaseModel>compose())
                .subscribe(new BaseObserver<PoliceStationBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationBaseModel model) {
                        // Clearing before adding keeps a repeated load from duplicating stations.
                        mPoliceStationList.clear();
                        // A null at any level of the response leaves the list empty, which leads
                        // to the empty-station text below.
                        if (model != null && model.getPage() != null && model.getPage().getResult() != null) {
                            mPoliceStationList.addAll(model.getPage().getResult());
                        }
                        if (mPoliceStationList.size() > 0) {
                            // The first station returned becomes the current one, and only then
                            // are its home data requested.
                            mCurrentPoliceStation = mPoliceStationList.get(0);
                            getHomeData();
                        } else {
                            police_name_tv.setText(R.string.police_station_empty);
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
                        // Hides the loading indicator shown at the start of getPoliceStationList.
                        hideLoadding();
                    }
                });
    }

    /**
     * 当前派出所的首页数据：派出所名称、警务群、校务群及未读数
     */
    private void getHomeData() {
        // Shows the picked station's name right away; if the response includes its own station,
        // that name replaces this one.
        police_name_tv.setText(mCurrentPoliceStation.getName());
        RetrofitFactory.getInstance().getPoliceStationHomeData(mCurrentPoliceStation.getId())
                .compose(RxSchedulers.<PoliceStationHomeModel>compose())
                .subscribe(new BaseObserver<PoliceStationHomeModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationHomeModel model) {
                        // A null response leaves the previous views and the stored model as they
                        // were.
                        if (model == null) {
                            return;
                        }
                        // Missing group lists are replaced by empty ones before the model's group
                        // helpers run on them.
                        if (model.getPoliceGroup() == null) {
                            model.setPoliceGroup(new ArrayList<ImGroup>());
                        }
                        if (model.getPoliceSchoolGroup() == null) {
                            model.setPoliceSchoolGroup(new ArrayList<ImGroup>());
                        }
                        // These three model calls run in this order, before the model is stored
                        // and before its group getters are read below.
                        model.resetGroupData();
                        model.setmPoliceGroup();
                        model.setmPoliceSchoolGroup();
                        // The model is stored only after it has been prepared, so the click
                        // handlers and child extras see the prepared version.
                        mPoliceStationHomeModel = model;
                        if (model.getPoliceStation() != null) {
                            police_name_tv.setText(model.getPoliceStation().getName());
                        }
                        setGroupView(model.getmPoliceGroup(), jingwuqun_tv, jingwuqun_msg_count_tv, R.string.police_group_empty);
                        setGroupView(model.getmPoliceSchoolGroup(), xiaowuqun_tv, xiaowuqun_msg_count_tv, R.string.police_school_group_empty);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }
                });
    }

    /**
     * Fills one group row. A null group shows emptyText and hides the badge. Otherwise the group
     * name is shown, with a badge for unread counts above 0: 7 shows "7", 150 shows "99+", and 0
     * hides the badge.
     */
    private void setGroupView(ImGroup group, TextView nameTv, TextView countTv, int emptyText) {
        if (group == null) {
            nameTv.setText(emptyText);
            countTv.setVisibility(View.GONE);
            return;
        }
        nameTv.setText(group.getName());
        if (group.getUnReadCount() > 0) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(group.getUnReadCount() > 99 ? "99+" : String.valueOf(group.getUnReadCount()));
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    /**
     * The two group rows are handled first and need only the home model, not a current station. A
     * missing model or group shows the im_group_empty toast.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.jingwuqun_layout || view.getId() == R.id.xiaowuqun_layout) {
            ImGroup group = null;
            if (mPoliceStationHomeModel != null) {
                group = view.getId() == R.id.jingwuqun_layout ? mPoliceStationHomeModel.getmPoliceGroup() : mPoliceStationHomeModel.getmPoliceSchoolGroup();
            }
            if (group != null) {
                startChatGroup(group);
            } else {
                ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
            }
            return;
        }
        // 其余入口都要先有当前派出所
        if (mCurrentPoliceStation == null) {
            ToasUtil.showLong(getResources().getString(R.string.police_station_empty));
            return;
        }
        switch (view.getId()) {
            case R.id.yijianbaojing_layout:
                // Each warning tile opens the same screen and differs only in its title string and
                // the type string it passes, "1" to "5".
                startWarningActivity(R.string.police_yijianbaojing, "1");
                break;
            case R.id.ligangyujing_layout:
                startWarningActivity(R.string.police_ligangyujing, "2");
                break;
            case R.id.renlianzhadao_layout:
                startWarningActivity(R.string.police_renlianzhadao, "3");
                break;
            case R.id.hongwaijingjie_layout:
                startWarningActivity(R.string.police_hongwaijingjie, "4");
                break;
            case R.id.police_renlianshibie_iv:
                startWarningActivity(R.string.police_renlianshibie, "5");
                break;
            case R.id.police_weixianciyujing_iv:
                startActivity(putStationExtras(new Intent(this, DangerousWordWarningActivity.class)));
                break;
            case R.id.police_alive_iv:
                Intent intent = putStationExtras(new Intent(this, SchoolListActivity.class));
                // Sets the START_LIVE_ACTIVITY flag so SchoolListActivity is opened for the live
                // patrol entry.
                intent.putExtra(VideoListActivity.START_LIVE_ACTIVITY, true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void startWarningActivity(int titleRes, String type) {
        Intent intent = putStationExtras(new Intent(this, CommonPoliceWraningActivity.class));
        intent.putExtra(CommonPoliceWraningActivity.TITLE_NAME, getResources().getString(titleRes));
        intent.putExtra(CommonPoliceWraningActivity.TYPE, type);
        startActivity(intent);
    }

    /**
     * Adds the same three extras to every child screen. The home model can still be null if its
     * load has not returned.
     */
    private Intent putStationExtras(Intent intent) {
        intent.putParcelableArrayListExtra("police_station_list", mPoliceStationList);
        intent.putExtra("police_station_home_model", mPoliceStationHomeModel);
        intent.putExtra("current_police_station", mCurrentPoliceStation);
        return intent;
    }

    /**
     * 报警处理完成后刷新群组未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateSuccessModel event) {
        // With no current station there is nothing to reload, so the event is ignored.
        if (mCurrentPoliceStation != null) {
            getHomeData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the picker that carries data; a cancel keeps the current
        // station.
        if (requestCode == CHOOSE_POLICE_STATION_CODE && resultCode == RESULT_OK && data != null) {
            PoliceStation station = data.getParcelableExtra("current_police_station");
            if (station != null) {
                mCurrentPoliceStation = station;
                // Cleared so the previous station's groups cannot be opened while the new load is
                // running; if that load fails, it stays null.
                mPoliceStationHomeModel = null;
                getHomeData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus holds no reference to the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
