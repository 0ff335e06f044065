/*
 * Loads one grade's video courses page by page from the remote service into a vertical list, with
 * pull-to-refresh and load-more. initData reads the student id and grade from the arguments and
 * fetches page 1. Refresh resets mPageNo to 1 and load-more raises it by one before each request.
 * The response callbacks check mPageNo to decide whether to replace or append to videoCourseList
 * and which indicator to stop. Item taps open the player, voice taps read text aloud, tag-change
 * events stop speech, and play-state events drive the inherited play timer.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.VideoPlayTimeBaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.player.model.PlayTimeModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassAskAnswerAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassVideoCourseAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentalClassEducationAbilityImprovementFragment extends VideoPlayTimeBaseFragment implements ParentalClassVideoCourseAdapter.OnVideoCourseItemClickListener, ParentalClassAskAnswerAdapter.OnAskAnswerItemClickListener {

    @BindView(R.id.parental_class_video_course_rv)
    RecyclerView parentalClassVideoCourseRv;
    @BindView(R.id.refresh_layout)
    DaisyRefreshLayout mRefreshLayout;
    ParentalClassActivity mActivity;
    private String[] grads = {"幼儿园小班", "幼儿园中班", "幼儿园大班", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};
    private String grade;
    private int mPageNo = 1;
    List<VideoCourseModel> videoCourseList;
    private String studentId;
    ParentalClassVideoCourseAdapter videoCourseAdapter;

    /**
     * Keeps the host only when it is a ParentalClassActivity; any other host leaves mActivity
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ParentalClassActivity) {
            mActivity = (ParentalClassActivity) context;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_class_ability_improvement;
    }

    /**
     * Both listeners reuse the grade read in initData. mPageNo is changed before the request
     * because the response callbacks read it to decide between replacing and appending.
     */
    @Override
    public void initView() {
        super.initView();
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadVideoCourseData(grade);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced optimistically. If the request fails, onHandleError steps
                // it back, so the next load-more asks for the same page again: on page 2,
                // load-more sets 3, and a failure restores 2.
                mPageNo++;
                loadVideoCourseData(grade);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Requires arguments to be set; without a Bundle, getArguments() returns null and this
        // line throws.
        studentId = getArguments().getString(Constant.STUDENT_ID);
        grade = getArguments().getString(ParentalClassActivity.PARENTAL_CLASS_GRADE);
        showLoadding();
        loadVideoCourseData(grade);

    }


    /**
     * Requests page mPageNo for gradeName. BaseObserver routes the outcome to the success, error
     * and complete callbacks below, which share mPageNo and videoCourseList with the refresh
     * listeners.
     */
    private void loadVideoCourseData(String gradeName) {
        RetrofitFactory.getInstance()
                .getParentalClassroomAbilityImprovementVideoCourseData(gradeName, mPageNo)
                .compose(RxSchedulers.<VideoCourseBaseModel>compose())
                .subscribe(new BaseObserver<VideoCourseBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(VideoCourseBaseModel videoCourseBaseModel) {
                        // A null body or a null page leaves the list untouched, but the complete
                        // callback still clears the loading views.
                        if (videoCourseBaseModel != null) {
                            if (videoCourseBaseModel.getPage() != null) {
                                if (videoCourseList == null) {
                                    videoCourseList = new ArrayList<>();
                                }
                                // Page 1 comes from the first load or a refresh, so the old items
                                // are cleared first to avoid showing them twice.
                                if (mPageNo == 1) {
                                    videoCourseList.clear();
                                }
                                videoCourseList.addAll(videoCourseBaseModel.getPage().getResult());
                                initVideoCourseRv();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Only pages after the first are rolled back. A failed refresh keeps
                        // mPageNo at 1 and just ends the refresh indicator in stopRefresh.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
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
     * Chooses which indicator to end from mPageNo. After a failed page 2, onHandleError has
     * already set mPageNo back to 1 and stopped load-more, so this branch ends the refresh
     * indicator instead.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();
    }

    @Override
    public void submitLookState() {

    }

    /**
     * The first successful response builds the layout manager and the adapter over
     * videoCourseList. Later responses only notify that same adapter, since the list object it was
     * given is refilled in place.
     */
    private void initVideoCourseRv() {
        if (videoCourseAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            parentalClassVideoCourseRv.setLayoutManager(manager);
            videoCourseAdapter = new ParentalClassVideoCourseAdapter(getActivity(), videoCourseList);
            parentalClassVideoCourseRv.setAdapter(videoCourseAdapter);
            videoCourseAdapter.setOnVideoCourseItemClickListener(this);
        } else {
            videoCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVideoCourseItemClick(VideoCourseModel model) {
        Intent intent = new Intent(getActivity(), HomeworkPlayerDetailActivity.class);
        intent.putExtra(Constant.VIDEO_ID, model.getId());
        intent.putExtra(Constant.STUDENT_ID, studentId);
        intent.putExtra(Constant.MEMBER_ID, SharedPreferencesUtil.getUserId());
        startActivity(intent);
    }

    @Override
    public void onVoiceClick(AskAnswerModel model) {
        VoiceBroadcastUtil util = VoiceBroadcastUtil.getInstance()
                .showVoiceBroadcast(getActivity());
        if (util != null) {
            util.setUpVoiceTTS(model.getTitle())
                    .playVoiceText(model.getTitle() + model.getMsg());
        }
    }

    /**
     * Sticky, so the most recent ParentalClassChangeTagModel is delivered even if it was posted
     * before this subscriber registered. ParentalClassFragment posts this event on every switch
     * between its home and more pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ParentalClassChangeTagModel model) {
        VoiceBroadcastUtil.getInstance().stopVoice();
    }


    /**
     * Ends speech when the fragment is paused, so audio does not keep playing off screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        VoiceBroadcastUtil.getInstance().finishVoice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayTimeModel action) {
        // Any state other than 1, 2 or 4 is ignored.
        int playState = action.getPlayState();
        // state 1 starts the play timer, states 2 and 4 stop it
        switch (playState) {
            case 2:
                stopTimer();
                break;
            case 1:
                startTimer(null);
                break;
            case 4:
                ELog.d("end");
                stopTimer();
                break;
        }
    }
}
