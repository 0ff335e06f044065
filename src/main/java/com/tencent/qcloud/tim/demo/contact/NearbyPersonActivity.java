/*
 * Shows a paged list of nearby users and keeps this device's position uploaded while the screen is
 * in the foreground. A timer started on create and on every resume fetches a location at once and
 * then every 30 seconds until pause; each fix stores the coordinates, uploads them, and loads the
 * first page only while nothing is listed yet. Pull-to-refresh and load-more both go through
 * getNearbyPersonData, which needs stored coordinates and uses mPageNo to pick the page and the
 * indicator to stop. Rows build up in mNearbyList, which the adapter displays, and tapping a row
 * opens a one-to-one chat.
 */
package com.tencent.qcloud.tim.demo.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.demo.BaseActivity;
import com.tencent.qcloud.tim.demo.contact.model.NearbyPersonModel;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.interfaces.MapLactionCallback;
import io.dcloud.H52B115D0.share.MapLoaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NearbyPersonActivity extends BaseActivity implements NearbyPersonListAdapter.OnItemClickListener
{
    private static final String TAG = NearbyPersonActivity.class.getSimpleName();

    private TitleBarLayout mTitleBar;
    NearbyPersonListAdapter adapter;
    RecyclerView resultRv;
    /**
     * Rows from every page loaded so far; a page-1 result clears it first, and this same list
     * instance is handed to the adapter.
     */
    List<NearbyPersonModel.PageBean.ResultBean> mNearbyList;
    /**
     * Last successful response, null until the first one arrives; getLocation checks it to decide
     * whether an initial load is still needed.
     */
    NearbyPersonModel nearbyPersonModel;
    DaisyRefreshLayout mRefreshLayout;
    /**
     * One-based page number; besides choosing the page, it tells stopRefresh whether the
     * pull-to-refresh or the load-more indicator is running.
     */
    private int mPageNo = 1;

    /**
     * Non-null only while polling; startTimer relies on this to avoid a second timer.
     */
    Timer mPlayTimer;
    TimerTask mPlayTimerTask;

    /**
     * Coordinates kept as strings, empty until the first location fix; both network calls return
     * early while either is empty.
     */
    private String mLongitude;
    private String mLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_person_activity);
        mTitleBar = findViewById(R.id.add_friend_titlebar);
        mTitleBar.setTitle(getResources().getString(R.string.nearby_person), ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        resultRv = findViewById(R.id.add_friend_result_rv);
        initListener();
        initData();
    }

    /**
     * onCreate and onResume both call this, but the null check keeps it to one timer; the first
     * run has no delay, then it repeats every 30000 ms on the timer's own thread.
     */
    private void startTimer(){
        if (mPlayTimer == null) {
            mPlayTimer = new Timer();
            mPlayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    getLocation();
                }
            };
            mPlayTimer.scheduleAtFixedRate(mPlayTimerTask, 0, 30000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so both objects are nulled to let the
     * next startTimer build fresh ones.
     */
    private void stopTimer(){
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success handler replace the list instead of
                // appending.
                mPageNo = 1;
                getNearbyPersonData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request so the response is appended after
                // existing rows.
                mPageNo++;
                getNearbyPersonData();
            }
        });
    }

    /**
     * Each call makes a new location request; the callback turns the doubles into strings by
     * concatenation, e.g. 39.9 becomes "39.9".
     */
    private void getLocation(){
        new MapLoaction(NearbyPersonActivity.this, new MapLactionCallback() {
            @Override
            public void onGetBDLocation(BDLocation bdLocation, LocationClient client) {
                mLatitude = bdLocation.getLatitude() + "";
                mLongitude = bdLocation.getLongitude() + "";
                submitNearbyData();
                // Only the first fix with an empty list triggers a load; later ticks just upload
                // the position, so the list is not reloaded every 30 seconds.
                if (nearbyPersonModel == null || (mNearbyList == null || mNearbyList.size() == 0)){
                    getNearbyPersonData();
                }
            }
        });
    }

    private void initData() {
        startTimer();
    }

    /**
     * Uploads the current position; the response is not used.
     */
    private void submitNearbyData(){
        if (TextUtils.isEmpty(mLongitude) || TextUtils.isEmpty(mLatitude)) {
            return;
        }
        RetrofitFactory.getInstance().submitNeaybyData(mLatitude, mLongitude)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(NearbyPersonActivity.this) {
                    @Override
                    protected void onHandleSuccess(Object response) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Page 1 means a pull-to-refresh is running; any higher page, e.g. 3, means load-more, so only
     * that indicator is cleared.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void getNearbyPersonData(){
        // With no fix yet there is nothing to query, so the spinner is stopped right away instead
        // of staying visible.
        if (TextUtils.isEmpty(mLongitude) || TextUtils.isEmpty(mLatitude)) {
            stopRefresh();
            return;
        }
        RetrofitFactory.getInstance().getNearbyPerson(mPageNo, mLatitude, mLongitude)
                .compose(RxSchedulers.<NearbyPersonModel>compose())
                .subscribe(new BaseObserver<NearbyPersonModel>(NearbyPersonActivity.this) {
                    @Override
                    protected void onHandleSuccess(NearbyPersonModel response) {
                        nearbyPersonModel = response;
                        // An empty or missing result leaves the list as it was, e.g. a load-more
                        // that returns no rows keeps the current rows on screen.
                        if (nearbyPersonModel != null && nearbyPersonModel.getPage() != null
                                && nearbyPersonModel.getPage().getResult() != null && nearbyPersonModel.getPage().getResult().size() > 0){
                            if (mNearbyList == null){
                                mNearbyList = new ArrayList<>();
                            }
                            if (mPageNo == 1) {
                                mNearbyList.clear();
                            }
                            mNearbyList.addAll(nearbyPersonModel.getPage().getResult());
                            initRv();
                        }
                    }

                    // A failed request never completes, so it ends the refresh indicator here.
                    @Override
                    protected void onHandleError(String error) {
                        hideLoadding();
                        stopRefresh();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                        stopRefresh();
                    }
                });
    }

    /**
     * Creates the layout manager and adapter only once; later calls just pass the updated list and
     * trigger a full redraw.
     */
    private void initRv(){
        if (adapter == null){
            LinearLayoutManager mManager = new LinearLayoutManager(NearbyPersonActivity.this, LinearLayoutManager.VERTICAL, false);
            resultRv.setLayoutManager(mManager);
            adapter = new NearbyPersonListAdapter(NearbyPersonActivity.this);
            resultRv.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        adapter.setNearbyList(mNearbyList);
    }

    @Override
    public void onUserItemClick(NearbyPersonModel.PageBean.ResultBean model) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(model.getMemberId());
        chatInfo.setChatName("临时会话-"+model.getName());
        Intent intent = new Intent(YhzxApplication.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YhzxApplication.getInstance().startActivity(intent);
    }

    /**
     * Polls the location again when the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }
}
