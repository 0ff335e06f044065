/*
 * Shows one paged list in a pull-to-refresh RecyclerView, either video courses or
 * question-and-answer items, chosen by the show-type argument. initData reads the arguments and
 * starts the first load. Refresh resets mPageNo to 1 and load-more raises it, and both then call
 * the same dispatcher. mPageNo is shared state: it tells each response whether to replace or
 * append and which indicator to stop. Video items open the player screen, while Q&A items can be
 * read aloud through the VoiceBroadcastUtil singleton, which is initialised in initView, stopped
 * on a tag-change event and finished when the fragment pauses.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassAskAnswerAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassVideoCourseAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both adapter click interfaces, so whichever adapter gets built can hand its clicks
 * back to this fragment.
 */
public class ParentalClassMoreFragment extends BaseFragment implements ParentalClassVideoCourseAdapter.OnVideoCourseItemClickListener, ParentalClassAskAnswerAdapter.OnAskAnswerItemClickListener {
    /**
     * 显示类型
     */
    private int mShowType;
    /**
     * 视频课程
     */
    public static final int TYPE_VIDEO_COURSE = 1;
    /**
     * 问答
     */
    public static final int TYPE_ASK_ANSWER = 2;

    /**
     * Argument key read in initData. Its value must be TYPE_VIDEO_COURSE or TYPE_ASK_ANSWER; any
     * other value, including the default 0 when the key is absent, makes showDataWithType load
     * nothing.
     */
    public static final String SHOW_TYPE = "show_type";
    DaisyRefreshLayout mRefreshLayout;
    RecyclerView mDataRv;

    /**
     * One-based page sent with each request. Load-more raises it before the request and a failed
     * page lowers it again, so a failed page 3 leaves it at 2 for the next try.
     */
    private int mPageNo = 1;
    /**
     * Replaced on page 1 and appended to on later pages, so the list object from page 1 is the one
     * the video adapter was built with.
     */
    List<VideoCourseModel> videoCourseList;
    ParentalClassActivity mActivity;
    /**
     * Both come from the arguments and may stay null; grade goes to every list request, studentId
     * only to the player screen.
     */
    private String studentId,grade;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host is any other activity.
        if (context instanceof ParentalClassActivity) {
            mActivity = (ParentalClassActivity) context;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_class_more;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = (DaisyRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        mDataRv = (RecyclerView) mContentView.findViewById(R.id.parental_class_ask_answer_more_rv);
        // The ask-answer adapter is created only after the first Q&A response, so the TTS result
        // is kept and also handed to any adapter built later.
        VoiceBroadcastUtil.getInstance().initTTS(new VoiceBroadcastUtil.TTSInitListener() {

            @Override
            public void onTTSInit(boolean isInitSuccess) {
                mTtsInitSuccess = isInitSuccess;
                if (askAnswerAdapter != null) {
                    askAnswerAdapter.setTtsSuccess(isInitSuccess);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments nothing is loaded, not even the first page.
        if (getArguments() == null) return;
        if (getArguments().containsKey(SHOW_TYPE)) {
            mShowType = getArguments().getInt(SHOW_TYPE);
        }
        if(getArguments().containsKey(Constant.STUDENT_ID)){
            studentId = getArguments().getString(Constant.STUDENT_ID);
        }
        if(getArguments().containsKey(ParentalClassActivity.PARENTAL_CLASS_GRADE)){
            grade = getArguments().getString(ParentalClassActivity.PARENTAL_CLASS_GRADE);
        }
        // Starts the first page request while mPageNo is still 1.
        showDataWithType();
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the success handler sees mPageNo > 1 and appends
                // instead of replacing.
                mPageNo++;
                showDataWithType();
            }
        });
    }

    /**
     * Starting over from page 1 makes the response replace the list and rebuild the adapter.
     */
    private void reLoadData() {
        mPageNo = 1;
        showDataWithType();
    }

    /**
     * An unknown mShowType matches no case, so no request is made and no indicator is stopped.
     */
    private void showDataWithType() {
        switch (mShowType) {
            case TYPE_VIDEO_COURSE:
                loadVideoCourseData(grade);
                break;
            case TYPE_ASK_ANSWER:
                loadAskAnswerData(grade);
                break;
        }
    }

    /**
     * 获取视频课程数据
     */
    private void loadVideoCourseData(final String grade) {
        RetrofitFactory.getInstance()
                .getParentalClassroomVideoCourseData(grade, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<VideoCourseBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(VideoCourseBaseModel videoCourseBaseModel) {
                        // A null body leaves the list and adapter unchanged.
                        if (videoCourseBaseModel != null) {
                            // Load-more appends its page; page 1 replaces the list.
                            if (mPageNo > 1 && videoCourseList != null) {
                                videoCourseList.addAll(videoCourseBaseModel.getPage().getResult());
                            } else {
                                videoCourseList = videoCourseBaseModel.getPage().getResult();
                            }
                            initVideoCourseRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Stops the load-more indicator here because after the rollback mPageNo
                        // may read 1 (a failed page 2 becomes 1), and stopRefresh would then stop
                        // the refresh indicator instead. A failed page 1 keeps the current list as
                        // it is.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    /**
     * 获取问答数据
     */
    private void loadAskAnswerData(String grade) {
        RetrofitFactory.getInstance()
                .getParentalClassroomAskAnswerData(grade, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AskAnswerBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(AskAnswerBaseModel askAnswerBaseModel) {
                        if (askAnswerBaseModel != null) {
                            // Same rule as the video list: page 1, or a list that does not exist
                            // yet, replaces; later pages append.
                            if (mPageNo > 1 && askAnswerList != null) {
                                askAnswerList.addAll(askAnswerBaseModel.getPage().getResult());
                            } else {
                                askAnswerList = askAnswerBaseModel.getPage().getResult();
                            }
                            initAskAnswerRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Same rollback as the video error path, e.g. a failed page 4 sets mPageNo
                        // back to 3.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    /**
     * mPageNo shows which gesture started the request: page 1 came from the first load or a
     * pull-to-refresh, any higher page from load-more. Also hides the loading view.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();
    }

    /**
     * Kept across pages so that later pages only need to notify it.
     */
    ParentalClassVideoCourseAdapter videoCourseAdapter;

    /**
     * Builds a fresh vertical layout manager and adapter from the current videoCourseList; a later
     * page only refreshes the existing adapter.
     */
    private void initVideoCourseRv() {
        // Page 1 always rebuilds, so a pull-to-refresh replaces the old adapter even when one
        // exists.
        if (mPageNo > 1 && videoCourseAdapter != null) {
            videoCourseAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDataRv.setLayoutManager(layoutManager);
        videoCourseAdapter = new ParentalClassVideoCourseAdapter(getActivity(), videoCourseList);
        mDataRv.setAdapter(videoCourseAdapter);
        videoCourseAdapter.setOnVideoCourseItemClickListener(this);
    }

    List<AskAnswerModel> askAnswerList;
    ParentalClassAskAnswerAdapter askAnswerAdapter;
    /**
     * Boxed on purpose: null means the TTS callback has not arrived yet, so an adapter is only
     * told the result once one exists, whichever of the two comes first.
     */
    private Boolean mTtsInitSuccess;

    /**
     * Builds the Q&A list the same way as initVideoCourseRv and also passes on the TTS result if
     * it is already known.
     */
    private void initAskAnswerRv() {
        if (mPageNo > 1 && askAnswerAdapter != null) {
            askAnswerAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDataRv.setLayoutManager(layoutManager);
        askAnswerAdapter = new ParentalClassAskAnswerAdapter(getActivity(), askAnswerList);
        if (mTtsInitSuccess != null) {
            askAnswerAdapter.setTtsSuccess(mTtsInitSuccess);
        }
        askAnswerAdapter.setOnAskAnswerItemClickListener(this);
        mDataRv.setAdapter(askAnswerAdapter);
    }

    @Override
    public void onVideoCourseItemClick(VideoCourseModel videoCourse) {
        // Opens the player for the tapped course; studentId is null when that argument was
        // missing.
        Intent intent = new Intent(getActivity(), HomeworkPlayerDetailActivity.class);
        intent.putExtra(Constant.VIDEO_ID, videoCourse.getId());
        intent.putExtra(Constant.STUDENT_ID, studentId);
        intent.putExtra(Constant.MEMBER_ID, SharedPreferencesUtil.getUserId());
        startActivity(intent);
    }

    @Override
    public void onVoiceClick(AskAnswerModel askAsnwerModel) {
       // The returned instance may be null, in which case nothing is played.
       VoiceBroadcastUtil voiceBroadcastUtil = VoiceBroadcastUtil.getInstance().showVoiceBroadcast(getActivity());
       if (voiceBroadcastUtil != null){
           // The voice is set up from the title alone, while the spoken text is the title followed
           // directly by the message, with no separator.
           voiceBroadcastUtil.setUpVoiceTTS(askAsnwerModel.getTitle()).playVoiceText(askAsnwerModel.getTitle()+askAsnwerModel.getMsg());
       }
    }

    /**
     * Being a sticky subscriber, it also receives the latest tag-change event posted before it
     * registered, and stops playback on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalClassChangeTagModel model) {
        //标签切换时停止语音播报
        VoiceBroadcastUtil.getInstance().stopVoice();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends voice playback entirely, not just the current item.
        super.onPause();
        VoiceBroadcastUtil.getInstance().finishVoice();
    }
}
