/*
 * Shows a list of recorded playback videos for one camera over a time range the user picks, and
 * passes results and the chosen item to other screens. initData reads the request parameters from
 * the fragment arguments. Clicks on the two time fields open date pickers. Clicks on find or
 * either refresh label reset the failure count and call getPlayBackData. A successful response is
 * stored in mPlaybackModel, posted on the default EventBus and passed to setDataShow. setDataShow
 * fills the RecyclerView, or for a missing or empty list goes through ifReloadData, which retries
 * via mHandler before showing an error layout.
 */
package io.dcloud.H52B115D0.ui.classLive.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.classLive.adapter.PlaybackListAdapter;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLivePlayBackModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.utils.picker.PickerUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayBackAliyunFragment extends BaseFragment implements PlaybackListAdapter.OnItemClickListener {
    /**
     * Argument keys read in initData; each value must be put as a String, and a fragment created
     * without an arguments bundle fails there because getArguments() is used without a null check.
     */
    public static final String MEMBERID = "memberId";
    public static final String JXTSCHOOLID = "jxtSchoolId";
    public static final String CAMERANAME = "cameraName";
    public static final String VIDEOSOURCE = "videoSource";
    public static final String ISVIDEOFREE = "isVideoFree";
    RecyclerView liveBackRv;
    TextView livePlaybackNetErrorRefreshTv;
    TextView livePlaybackNodataErrorRefreshTv;
    LinearLayout livePlaybackErrorLayout;
    LinearLayout livePlaybackWebErrorLayout;
    LinearLayout livePlaybackNoDataLayout;
    TextView livePlaybackStartTimeTv;
    TextView livePlaybackEndTimeTv;
    TextView livePlaybackFindTv;


    /**
     * Last successful response; null until the first success, and read by setDataShow,
     * ifReloadData and initRv.
     */
    ClassLivePlayBackModel mPlaybackModel;
    PlaybackListAdapter mAdapter;

    String memberId;
    String jxtSchoolId;
    String cameraName;
    String videoSource;
    String isVideoFree;
    /**
     * Texts of the two time fields at the last request, sent unchanged to the server.
     */
    String start_time;
    String end_time;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_class_live_play_back;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        memberId = getArguments().getString(MEMBERID);
        jxtSchoolId = getArguments().getString(JXTSCHOOLID);
        cameraName = getArguments().getString(CAMERANAME);
        videoSource = getArguments().getString(VIDEOSOURCE);
        isVideoFree = getArguments().getString(ISVIDEOFREE);
    }


    /**
     * Click handler for the five bound views; the three that start a request first set
     * isLoadFailCount to 0, so each user-started query gets the full set of automatic retries.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_playback_net_error_refresh_tv:
                isLoadFailCount = 0;
                getPlayBackData();
                break;
            case R.id.live_playback_nodata_error_refresh_tv:
                isLoadFailCount = 0;
                getPlayBackData();
                break;
            case R.id.live_playback_start_time_tv:
                //选择开始时间
                PickerUtil.getDate(getActivity(), livePlaybackStartTimeTv).show();
                break;
            case R.id.live_playback_end_time_tv:
                //选择结束时间
                PickerUtil.getDate(getActivity(), livePlaybackEndTimeTv).show();
                break;
            case R.id.live_playback_find_tv: //查询
                isLoadFailCount = 0;
                getPlayBackData();
                break;
        }
    }

    /**
     * 请求数据
     */
    private void getPlayBackData() {
        // Re-reads both fields on every call, including retries from mHandler, so a retry uses
        // whatever the fields hold at that moment.
        start_time = livePlaybackStartTimeTv.getText().toString();
        if (TextUtils.isEmpty(start_time)) {
            ToasUtil.showLong(getResources().getString(R.string.starttime_empty));
            return;
        }
        end_time = livePlaybackEndTimeTv.getText().toString();
        if (TextUtils.isEmpty(end_time)) {
            ToasUtil.showLong(getResources().getString(R.string.endtime_empty));
            return;
        }
        //比较开始时间和结束时间
        long time = TimeUtil.getTime(end_time) - TimeUtil.getTime(start_time);
        // The end time minus the start time, both from TimeUtil.getTime, must be at least 1800000;
        // a gap of 1200000, or a negative gap when end precedes start, only shows a toast and
        // sends nothing.
        if (time < 1800000L){
            ToasUtil.showLong(getResources().getString(R.string.time_too_small));
            return;
        }
        showLoadding();
        RetrofitFactory.getInstance().getClassLiveBackData(memberId, jxtSchoolId, cameraName, start_time, end_time, videoSource, isVideoFree)
                .compose(RxSchedulers.<ClassLivePlayBackModel>compose())
                .subscribe(new BaseObserver<ClassLivePlayBackModel>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(ClassLivePlayBackModel classLivePlayBackModel) {
                        mPlaybackModel = classLivePlayBackModel;
                        // Posted before setDataShow, so subscribers receive every successful
                        // response, including one with an empty list.
                        EventBus.getDefault().post(classLivePlayBackModel);
                        setDataShow();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // Here the loader is hidden and no retry is scheduled; only a successful
                        // response with a missing or empty list reaches ifReloadData.
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideLoadding();
                    }
                });
    }

    //失败少于3次时延迟500ms重新请求，否则显示错误页
    private void ifReloadData() {
        // After a click resets the count to 0, empty results at counts 0, 1 and 2 schedule three
        // retries 500 ms apart, so four requests in all; the fourth empty result finds 3 and shows
        // the error views.
        if (isLoadFailCount < 3) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        } else {
            // A missing list shows the network-error view and an empty list shows the no-data
            // view; both branches then show a toast and hide the loader.
            if (mPlaybackModel == null ||
                    mPlaybackModel.getAliyunVideos() == null) {
                livePlaybackErrorLayout.setVisibility(View.VISIBLE);
                livePlaybackWebErrorLayout.setVisibility(View.VISIBLE);
                livePlaybackNoDataLayout.setVisibility(View.GONE);
            } else {
                if (mPlaybackModel.getAliyunVideos() != null && mPlaybackModel.getAliyunVideos().size() == 0) {
                    livePlaybackErrorLayout.setVisibility(View.VISIBLE);
                    livePlaybackWebErrorLayout.setVisibility(View.GONE);
                    livePlaybackNoDataLayout.setVisibility(View.VISIBLE);
                }
            }
            ToasUtil.showLong(getResources().getString(R.string.playback_not_data));
            hideLoadding();
        }
        // Incremented in both branches, so it keeps rising past 3 until a click resets it.
        isLoadFailCount++;
    }

    private int isLoadFailCount = 0;

    /**
     * Message 0 is the only one handled and re-enters getPlayBackData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { //重新加载数据
                getPlayBackData();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops queued retries so no request starts after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Set by getStartPosition and getEndPosition to the index i they were given when its time
     * passes their check.
     */
    int startPosition = 0;
    int endPosition = 0;

    private void setDataShow() {
        //回放列表是否为空
        if (mPlaybackModel == null ||
                mPlaybackModel.getAliyunVideos() == null) {
            ifReloadData();
        } else {
            if (mPlaybackModel.getAliyunVideos() != null && mPlaybackModel.getAliyunVideos().size() == 0) {
                ifReloadData();
            } else {
                hideLoadding();
                livePlaybackErrorLayout.setVisibility(View.GONE);
            }
            initRv();
        }
    }


    /**
     * Joins the start field's text before its first space with the first two colon-separated parts
     * of inputTime, for example "08" and "30" from "08:30:00". It then stores i when the result is
     * not later than the full start field. An inputTime without a colon is ignored.
     */
    private void getStartPosition(String inputTime, int i) {
        String[] starttimestr = livePlaybackStartTimeTv.getText().toString().split(" ");
        String[] strings = inputTime.split(":");
        if (strings.length > 1) {
            long time = TimeUtil.getTime(starttimestr[0] + " " + strings[0] + ":" + strings[1]);
            if (time <= TimeUtil.getTime(livePlaybackStartTimeTv.getText().toString())) {
                //不晚于输入的开始时间
                startPosition = i;
            }
        }
    }

    /**
     * Same check as getStartPosition, but it compares against the end field and writes
     * endPosition.
     */
    private void getEndPosition(String inputTime, int i) {
        String[] endtimestr = livePlaybackEndTimeTv.getText().toString().split(" ");
        String[] strings = inputTime.split(":");
        if (strings.length > 1) {
            long time = TimeUtil.getTime(endtimestr[0] + " " + strings[0] + ":" + strings[1]);
            if (time <= TimeUtil.getTime(livePlaybackEndTimeTv.getText().toString())) {
                //不晚于输入的结束时间
                endPosition = i;
            }
        }
    }

    private void initRv() {
        // Adapter, listener and layout manager are set up only once; later responses just replace
        // the list and refresh it.
        if (mAdapter == null) {
            mAdapter = new PlaybackListAdapter(getActivity());
            mAdapter.setList(mPlaybackModel.getAliyunVideos());
            mAdapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            liveBackRv.setLayoutManager(layoutManager);
            liveBackRv.setAdapter(mAdapter);
        } else {
            mAdapter.setList(mPlaybackModel.getAliyunVideos());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(ClassLivePlayBackModel.AliyunVideosBean item) {
        // The tapped item is posted on the default EventBus for its subscribers.
        EventBus.getDefault().post(item);
    }
}
