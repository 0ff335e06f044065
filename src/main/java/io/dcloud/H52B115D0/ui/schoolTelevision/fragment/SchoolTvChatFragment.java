/*
 * Builds the live-chat tab of a campus TV programme, showing viewer counts, question totals and a
 * scrolling message list. initData fetches page 1 of questions for states "0" and "1", attaches
 * the message adapter and fetches the ask and answer counts. Question responses collect in
 * mQeustionList and are turned into chat messages, with addedQuestionList recording which ids are
 * already posted. EventBus events on the main thread add live messages and update the viewer
 * counts. Every change to the message list goes through setLiveMessageAdapter, which notifies the
 * adapter and scrolls toward the end.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.LiveMsgAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestion;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestionBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.OnlineDetailModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvMsgModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionCountModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolTvChatFragment extends BaseFragment {

    @BindView(R.id.current_look_count_tv)
    TextView current_look_count_tv;
    @BindView(R.id.total_look_count_tv)
    TextView total_look_count_tv;
    @BindView(R.id.ask_count_tv)
    TextView ask_count_tv;
    @BindView(R.id.answer_count_tv)
    TextView answer_count_tv;
    @BindView(R.id.school_tv_scrollview)
    NestedScrollView school_tv_scrollview;
    @BindView(R.id.live_msg_rv)
    RecyclerView liveMsgRv;
    /**
     * Ids of questions already turned into chat messages, so repeated passes over mQeustionList
     * add each question once.
     */
    List<String> addedQuestionList;
    /**
     * Collects the results of both state requests and is never cleared, so each pass in
     * setSchoolTvMsgData walks every question received so far.
     */
    List<JxtCampusTvQuestion> mQeustionList;
    LiveMsgAdapter mLiveMsgAdapter;
    List<SchoolTvMsgModel> mLiveMsgList;
    String mPeopleName;
    private SchoolTvModel mCurrentTvModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_school_tv_chat;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        mCurrentTvModel = (SchoolTvModel) getArguments().getSerializable("school_tv_model");
        mPeopleName = getArguments().getString(Constant.USER_NAME);
        // The lists are created before any request is sent, because the response and event
        // handlers add to them.
        addedQuestionList = new ArrayList<>();
        mLiveMsgList = new ArrayList<>();
        mQeustionList = new ArrayList<>();

        // The two state requests run independently and may complete in either order; questions
        // appearing in both are filtered by id when messages are built.
        loadQuestionData("0");
        loadQuestionData("1");
        // Creating the adapter here means the list is attached before responses or events arrive;
        // setLiveMessageAdapter creates it only once.
        setLiveMessageAdapter();
        loadAskData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchoolTvMsgModel schoolTvMsgModel) {
        mLiveMsgList.add(schoolTvMsgModel);
        setLiveMessageAdapter();
    }

    private void setLiveMessageAdapter() {

        if (mLiveMsgAdapter == null) {
            mLiveMsgAdapter = new LiveMsgAdapter(getActivity(), mLiveMsgList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            liveMsgRv.setLayoutManager(linearLayoutManager);
            liveMsgRv.setAdapter(mLiveMsgAdapter);
        }
        mLiveMsgAdapter.notifyDataSetChanged();
        // Passes the scroll view's own measured height as the target y; smoothScrollTo clamps this
        // to the scrollable range.
        school_tv_scrollview.smoothScrollTo(0, school_tv_scrollview.getMeasuredHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLiveState(OnlineDetailModel liveDetailModel) {


        // The total shown is the larger of the all and online counts, so it never reads below the
        // current viewers; for example allNum 40 and onlineNum 52 show 52 current and 52 total.
        int allMax = liveDetailModel.getAllNum() > liveDetailModel.getOnlineNum() ? liveDetailModel.getAllNum() : liveDetailModel.getOnlineNum();
        current_look_count_tv.setText(liveDetailModel.getOnlineNum() + "");
        total_look_count_tv.setText(allMax + "");

    }

    /**
     * Fetches the total and handled question counts for the programme; completion hides the
     * loading indicator.
     */
    private void loadAskData() {

        RetrofitFactory.getInstance()
                .getSchoolTvAskCount(mCurrentTvModel.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolTvQuestionCountModel>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(SchoolTvQuestionCountModel schoolTvQuestionCountModel) {
                        if (schoolTvQuestionCountModel != null) {

                            ask_count_tv.setText(schoolTvQuestionCountModel.getAllNum() + "");
                            answer_count_tv.setText(schoolTvQuestionCountModel.getHandleNum() + "");

                        }


                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        ToasUtil.showLong(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Always requests page 1 for the given state, appends the results to mQeustionList without
     * clearing it, then merges them into the chat.
     */
    private void loadQuestionData(String state) {

        RetrofitFactory.getInstance()
                .getSchoolTvQuestionList(
                        1,
                        mCurrentTvModel.getId(),
                        state)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JxtCampusTvQuestionBaseModel>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(JxtCampusTvQuestionBaseModel questionBaseModel) {
                        if (questionBaseModel.getPage() != null && questionBaseModel.getPage().getResult() != null && questionBaseModel.getPage().getResult().size() > 0) {
                            mQeustionList.addAll(questionBaseModel.getPage().getResult());
                        }
                        // In DEBUG_MODEL builds, an extra question with a fixed answer and update
                        // time is appended after each response.
                        if (BuildConfig.DEBUG_MODEL) {
                            JxtCampusTvQuestion question1 = new JxtCampusTvQuestion();
                            question1.setAnswer("结束了家里电视里看到是非得失法律监督方式肯定是风急浪大京峰来的看见了大家送福利是弹尽粮绝的是反垄断法里看到领导看电视剧了三大纪律看到发生的风景");
                            question1.setUpdateTime("2021-01-24 12:12:12");
                            mQeustionList.add(question1);
                        }
                        setSchoolTvMsgData();
                    }


                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Turns every question that has text and has not been posted yet into a chat message carrying
     * the fixed label and mPeopleName. For example, a first pass with ids A and B posts both, and
     * a later pass holding A, B and C posts only C.
     */
    private void setSchoolTvMsgData() {

        // Skip questions without text and those already shown
        for (JxtCampusTvQuestion questionModel : mQeustionList) {
            if (TextUtils.isEmpty(questionModel.getQuestion()) || addedQuestionList.contains(questionModel.getId())) {
                continue;
            }
            // The id is recorded before the message is built, so a question that appears twice in
            // the same list is posted only once.
            addedQuestionList.add(questionModel.getId());
            SchoolTvMsgModel schoolTvMsgModel = new SchoolTvMsgModel();
            schoolTvMsgModel.setClassName("提问");
            schoolTvMsgModel.setPeopleName(mPeopleName);
            schoolTvMsgModel.setMsg(questionModel.getQuestion());
            mLiveMsgList.add(schoolTvMsgModel);
        }
        setLiveMessageAdapter();


    }


}
