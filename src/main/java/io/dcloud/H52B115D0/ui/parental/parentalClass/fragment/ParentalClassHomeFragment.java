/*
 * Shows a parental-class home screen for one grade with two lists: a video-course list capped at
 * two items, and a paged question-and-answer list that grows as the user loads more. initData
 * reads the student id and grade from the fragment arguments and fires both requests.
 * Pull-to-refresh resets the page to 1 and reloads both lists, while load-more only advances the
 * Q&A page. The shared mPageNo decides whether a Q&A result replaces or extends askAnswerList, and
 * which refresh indicator is stopped. Tapping a video opens the player screen, tapping voice reads
 * a Q&A item aloud, and EventBus events stop speech or start and stop the base fragment's timer.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassTitleClickModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentalClassHomeFragment extends VideoPlayTimeBaseFragment implements ParentalClassVideoCourseAdapter.OnVideoCourseItemClickListener, ParentalClassAskAnswerAdapter.OnAskAnswerItemClickListener {

    RecyclerView parentalClassVideoCourseRv;
    TextView parentalClassFragmengTitleTv;
    TextView parentalClassFragmengMoreTv;
    LinearLayout parentalClassHomeTitleLayout;
    TextView parentalClassFragmengBackTv;
    LinearLayout parentalClassMoreTitleLayout;
    RecyclerView parentalClassCourseAskAnswerRv;
    DaisyRefreshLayout mRefreshLayout;
    private String studentId;
    /**
     * Q&A page number, counted from 1. Load-more increments it before requesting, and a failed
     * page beyond 1 decrements it again, so the next load-more asks for the same page.
     */
    private int mPageNo = 1;
    ParentalClassVideoCourseAdapter videoCourseAdapter;
    ParentalClassAskAnswerAdapter askAnswerAdapter;
    /**
     * Full course list from the latest video-course response; only its first two entries are
     * shown.
     */
    List<VideoCourseModel> videoCourseList;
    /**
     * Created in initData and handed to the Q&A adapter. A page 1 result replaces its contents and
     * later pages append to it.
     */
    List<AskAnswerModel> askAnswerList;
    /**
     * Set only when the host context is a ParentalClassActivity, and stays null otherwise.
     */
    ParentalClassActivity mActivity;
    private String grade;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_class_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps a different host from causing a ClassCastException.
        if (context instanceof ParentalClassActivity) {
            mActivity = (ParentalClassActivity) context;
        }
    }
    private String[] grads={"幼儿园小班","幼儿园中班","幼儿园大班","一年级","二年级","三年级","四年级","五年级","六年级","七年级","八年级","九年级"};

    @Override
    public void initView() {
        super.initView();
        // Title and back text start with the same string; initAskAnswerRv later appends the total
        // count to the title only.
        parentalClassFragmengTitleTv.setText(getActivity().getResources().getString(R.string.benkechengtongbujiajiaowenda));
        parentalClassFragmengBackTv.setText(getActivity().getResources().getString(R.string.benkechengtongbujiajiaowenda));
        parentalClassFragmengMoreTv.setVisibility(View.GONE);
        //初始化语音播报
        VoiceBroadcastUtil.getInstance().initTTS(new VoiceBroadcastUtil.TTSInitListener() {
            @Override
            public void onTTSInit(boolean initSuccess) {
                // The init callback can arrive before the first Q&A response has created the
                // adapter, and in that case the result is not passed on.
                if (askAnswerAdapter != null) {
                    askAnswerAdapter.setTtsSuccess(initSuccess);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the Q&A response clear the list instead of appending
                // to it.
                mPageNo = 1;
                loadVideoCourseData(grade);
                loadAskAnswerData(grade);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onHandleError rolls it back if this
                // page fails.
                mPageNo++;
                loadAskAnswerData(grade);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        askAnswerList = new ArrayList<>();
        // Needs the fragment to be created with arguments holding the student id and grade. The
        // grade is reused by every later refresh and load-more.
        studentId = getArguments().getString(Constant.STUDENT_ID);
        grade = getArguments().getString(ParentalClassActivity.PARENTAL_CLASS_GRADE);
        // Both requests hide this indicator in onHandleComplete, so it disappears as soon as the
        // first one completes.
        showLoadding();
        loadVideoCourseData(grade);
        loadAskAnswerData(grade);
    }

    @Override
    public void submitLookState() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back text is handled here; clicks on the more text are also routed to this
            // method but match no case. The back click posts a ParentalClassTitleClickModel to
            // other subscribers.
            case R.id.parental_class_fragmeng_back_tv:
                EventBus.getDefault().post(new ParentalClassTitleClickModel(18));
                break;
        }
    }


    /**
     * Always asks for course page 1 of the grade, so load-more never changes this list.
     */
    private void loadVideoCourseData(String grade) {
        RetrofitFactory.getInstance()
                .getParentalClassroomVideoCourseData(grade, 1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<VideoCourseBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(VideoCourseBaseModel videoCourseBaseResp) {
                        // A null response leaves the current course list and adapter untouched.
                        if (videoCourseBaseResp != null) {
                            videoCourseList = videoCourseBaseResp.getPage().getResult();
                            initVideoCourseRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Requests whichever Q&A page mPageNo currently holds.
     */
    private void loadAskAnswerData(String grade) {
        RetrofitFactory.getInstance()
                .getParentalClassroomAskAnswerData(grade, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AskAnswerBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(AskAnswerBaseModel resp) {
                        if (resp != null) {
                            // Page 1 replaces the list so that a refresh does not duplicate items.
                            // Example: after pages 1 and 2 with 10 items each, the list holds 20,
                            // and a refresh brings it back to page 1's 10.
                            if (mPageNo == 1 && askAnswerList != null) {
                                askAnswerList.clear();
                            }
                            askAnswerList.addAll(resp.getPage().getResult());
                            initAskAnswerRv(resp);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Only a failed load-more is rolled back: its footer is stopped and the
                        // page restored, so the next load-more retries that page. A failed page 1
                        // keeps mPageNo at 1.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // This runs after either success or error handling, so the indicator
                        // reflects any page rollback already made.
                        stopRefresh();
                        hideLoadding();
                    }
                });
    }

    /**
     * Picks the indicator from mPageNo: page 1 means the initial load or pull-to-refresh, and a
     * higher page means load-more. Example: after load-more reaches page 3, the load-more footer
     * is the one stopped.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();
    }

    private void initVideoCourseRv() {
        if (videoCourseList == null) {
            return;
        }
        List<VideoCourseModel> videoCouList = videoCourseList;
        // Only the first two courses are shown. With 5 courses, indices 0 and 1 are kept. subList
        // is a view backed by videoCourseList.
        if (videoCouList.size() > 2) {
            videoCouList = videoCouList.subList(0, 2);
        }
        // The layout manager is set only the first time. Each later response builds a fresh
        // adapter over the new list and attaches it to the same RecyclerView.
        if (videoCourseAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            parentalClassVideoCourseRv.setLayoutManager(layoutManager);
            videoCourseAdapter = new ParentalClassVideoCourseAdapter(getActivity(), videoCouList);
            parentalClassVideoCourseRv.setAdapter(videoCourseAdapter);

            videoCourseAdapter.setOnVideoCourseItemClickListener(this);
        } else {
            videoCourseAdapter = new ParentalClassVideoCourseAdapter(getActivity(), videoCouList);
            videoCourseAdapter.setOnVideoCourseItemClickListener(this);
            parentalClassVideoCourseRv.setAdapter(videoCourseAdapter);
        }
    }

    private void initAskAnswerRv(AskAnswerBaseModel resp) {
        if (askAnswerAdapter == null) {
            // The title shows the total count from the response that creates the adapter. Later
            // responses only notify the existing adapter.
            parentalClassFragmengTitleTv.setText(getActivity().getResources().getString(R.string.benkechengtongbujiajiaowenda) + "（" + resp.getPage().getTotalCount() + "）");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            parentalClassCourseAskAnswerRv.setLayoutManager(layoutManager);
            askAnswerAdapter = new ParentalClassAskAnswerAdapter(getActivity(), askAnswerList);
            askAnswerAdapter.setOnAskAnswerItemClickListener(this);
            parentalClassCourseAskAnswerRv.setAdapter(askAnswerAdapter);
        } else {
            // The adapter was built on askAnswerList, which the success handler has just cleared
            // or extended.
            askAnswerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVideoCourseItemClick(VideoCourseModel model) {
        Intent intent = new Intent(getActivity(), HomeworkPlayerDetailActivity.class);
        // Passes the video id, the student id from the arguments, and the stored user id to the
        // player screen.
        intent.putExtra(Constant.VIDEO_ID, model.getId());
        intent.putExtra(Constant.STUDENT_ID, studentId);
        intent.putExtra(Constant.MEMBER_ID, SharedPreferencesUtil.getUserId());
        startActivity(intent);
    }

    @Override
    public void onVoiceClick(AskAnswerModel askAnswerModel) {
        // If showVoiceBroadcast returns null, nothing is spoken. Otherwise the title is set up and
        // the title followed by the message is read aloud.
        VoiceBroadcastUtil util = VoiceBroadcastUtil.getInstance().showVoiceBroadcast(getActivity());
        if (util != null) {
            util.setUpVoiceTTS(askAnswerModel.getTitle())
                    .playVoiceText(askAnswerModel.getTitle() + askAnswerModel.getMsg());
        }
    }

    /**
     * Because it is sticky, a ParentalClassChangeTagModel posted before this fragment registers is
     * still delivered on registration and stops speech.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ParentalClassChangeTagModel model) {
        //停止语音播报
        VoiceBroadcastUtil.getInstance().stopVoice();
    }

    @Override
    public void onPause() {
        super.onPause();
        //退出页面时，关闭语音播报
        VoiceBroadcastUtil.getInstance().finishVoice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayTimeModel model) {
        // State 1 starts the base fragment's timer, states 2 and 4 stop it, and any other state is
        // ignored.
        switch (model.getPlayState()) {
            case 1:
                startTimer(null);
                break;
            case 2:
                stopTimer();
                break;
            case 4:
                ELog.d("end");
                stopTimer();
                break;
        }
    }

}
