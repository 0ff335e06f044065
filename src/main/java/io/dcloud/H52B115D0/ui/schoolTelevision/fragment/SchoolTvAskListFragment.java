/*
 * Shows a paged, pull-to-refresh list of questions for one campus TV programme, filtered by a
 * status string taken from the fragment arguments. initData reads the arguments, shows the loading
 * view and fetches page 1. Pull-down resets mPageNo to 1 and load-more increments it, and both
 * then call loadQuestionData. Each response either replaces mList (page 1) or extends it, and the
 * adapter holds mList by reference, so initRv only has to notify it after creating it once. On
 * completion the indicator matching mPageNo is stopped, and the empty label follows whether mList
 * has items.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.SchoolTvAskListAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestion;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestionBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolTvAskListFragment extends BaseFragment {

    /**
     * Argument key under which callers pass the status string sent with every list request.
     */
    public static final String QUESTION_STATE = "status";
    /**
     * One-based page to request; after the response it also decides whether to clear the list and
     * which indicator to stop.
     */
    int mPageNo = 1;
    /**
     * The adapter keeps this same instance, so it is changed in place and never reassigned.
     */
    List<JxtCampusTvQuestion> mList = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    DaisyRefreshLayout mRefreshLayout;
    @BindView(R.id.school_tv_ask_list_rv)
    RecyclerView school_tv_ask_list_rv;
    private SchoolTvAskListAdapter mDataAdapter;
    private String status;
    private SchoolTvModel mCurrentTvModel;
    private String userName;
    @BindView(R.id.school_tv_ask_list_empty_tv)
    TextView school_tv_ask_list_empty_tv;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_school_tv_ask_list;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Pull-down restarts from the first page; the success handler then clears mList before
        // adding results.
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadQuestionData();
            }
        });
        // Load-more advances the page before requesting, so the next page is fetched; on failure
        // the error handler steps it back.
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageNo += 1;
                loadQuestionData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        status = getArguments().getString(QUESTION_STATE);
        // The programme model must be present in the arguments, because every request reads its
        // id.
        mCurrentTvModel = (SchoolTvModel) getArguments().getSerializable("school_tv_model");
        userName = getArguments().getString(Constant.USER_NAME);
        showLoadding();
        loadQuestionData();
    }


    /**
     * Requests page mPageNo of questions for the current programme and status, and handles the
     * result through the BaseObserver callbacks below.
     */
    private void loadQuestionData() {

        RetrofitFactory.getInstance()
                .getSchoolTvQuestionList(mPageNo, mCurrentTvModel.getId(), status)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JxtCampusTvQuestionBaseModel>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(JxtCampusTvQuestionBaseModel questionBaseModel) {
                        // Page 1 replaces the whole list and later pages append, so a pull-down
                        // after scrolling through three pages drops pages 2 and 3.
                        if (mPageNo == 1) {
                            mList.clear();
                        }
                        // A null page, a null result or an empty result adds nothing; on page 1
                        // that leaves an empty list, so the empty label is shown.
                        if (questionBaseModel.getPage() != null && questionBaseModel.getPage().getResult() != null && questionBaseModel.getPage().getResult().size() > 0) {
                            mList.addAll(questionBaseModel.getPage().getResult());
                        }
                        // Only in builds with BuildConfig.DEBUG_MODEL set, the first item's answer
                        // and update time are overwritten with fixed values before display.
                        if (BuildConfig.DEBUG_MODEL) {
                            if (mList.size() > 0) {
                                JxtCampusTvQuestion question = mList.get(0);
                                question.setAnswer("结束了家里电视里看到是非得失法律监督方式肯定是风急浪大京峰来的看见了大家送福利是弹尽粮绝的是反垄断法里看到领导看电视剧了三大纪律看到发生的风景");
                                question.setUpdateTime("2021-01-24 12:12:12");
                            }
                        }
                        // initRv creates the adapter on the first response and only notifies it
                        // after that; showEmptyData then toggles the label.
                        initRv();
                        showEmptyData();
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        ToasUtil.showLong(errorMsg);
                        // A failed later page is requested again on the next load-more.
                        if (mPageNo > 1) {
                            // The load-more indicator is closed here because, after the decrement,
                            // a failure on page 2 leaves mPageNo at 1, and for that value
                            // stopRefresh only stops the pull-down indicator.
                            mRefreshLayout.setLoadMore(false);
                            mPageNo -= 1;
                        }
                        showEmptyData();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    /**
     * Chooses the indicator from mPageNo: page 1 comes from the first load or a pull-down, and
     * higher pages come from load-more.
     */
    private void stopRefresh() {

        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();

    }

    private void showEmptyData() {

        if (mList == null || mList.size() <= 0) {
            school_tv_ask_list_empty_tv.setVisibility(View.VISIBLE);
        } else {
            school_tv_ask_list_empty_tv.setVisibility(View.GONE);

        }
    }

    /**
     * The adapter receives mList itself, so later additions reach it through notifyDataSetChanged;
     * userName is fixed when the adapter is created.
     */
    private void initRv() {

        if (mDataAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            school_tv_ask_list_rv.setLayoutManager(linearLayoutManager);
            mDataAdapter = new SchoolTvAskListAdapter(getActivity(), mList, userName);
            school_tv_ask_list_rv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }
}
