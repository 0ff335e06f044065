/*
 * Lists course evaluations page by page for a teacher or a student id taken from the intent.
 * Pull-to-refresh resets to page 1, and load-more advances the page. Both loaders write into the
 * shared mList and mPageNo, and initRv reflects mList in the RecyclerView or the empty-state text.
 * If both ids are present, both requests run against the same list and page. Tapping a row opens
 * CourseEvaluationDetailActivity with that evaluation and the student id.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.parental.adapter.CourseEvaluationListAdapter;
import io.dcloud.H52B115D0.ui.parental.model.CourseEvaluationListModel;
import io.dcloud.H52B115D0.ui.parental.model.JxtStudentCourseEvaluation;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationListActivity extends BaseActivity implements CourseEvaluationListAdapter.OnItemClickListener {

    TitleBar mTitleBar;
    RecyclerView listRv;
    TextView noDataTv;
    private String studentId;
    private String teacherId;
    /**
     * The adapter receives this same list instance, so adding to it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<JxtStudentCourseEvaluation> mList = new ArrayList<JxtStudentCourseEvaluation>();
    DaisyRefreshLayout mRefreshLayout;
    /**
     * One-based page counter, raised before a load-more request and lowered again when that page
     * fails or comes back empty.
     */
    int mPageNo = 1;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.course_evaluation_list);
        listRv = (RecyclerView) findViewById(R.id.course_evalustion_list_rv);
        noDataTv = (TextView) findViewById(R.id.course_evalustion_list_data_empty_tv);
        mRefreshLayout = (DaisyRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData() {
        teacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        getTheData();
    }

    /**
     * With neither id set, nothing is requested and the list keeps its layout state.
     */
    private void getTheData() {
        if (!TextUtils.isEmpty(teacherId)) {
            loadTeacherData();
        }
        if (!TextUtils.isEmpty(studentId)) {
            loadStudentData();
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear mList before adding the fresh
                // first page.
                mPageNo = 1;
                getTheData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, going from page 2, this requests page 3; if page 3 is empty the
                // counter returns to 2, so the next load-more asks for 3 again.
                mPageNo = mPageNo + 1;
                getTheData();
            }
        });
    }

    /**
     * Requests the current page for studentId and merges it into mList.
     */
    private void loadStudentData() {
        showLoadding();
        RetrofitFactory.getInstance()
                .studentGetCourseEvaluationList(studentId, mPageNo)
                .compose(RxSchedulers.<CourseEvaluationListModel>compose())
                .subscribe(new BaseObserver<CourseEvaluationListModel>(CourseEvaluationListActivity.this) {
                    @Override
                    protected void onHandleSuccess(CourseEvaluationListModel baseModel) {
                        if (baseModel != null) {
                            // Logs the page size, counting a missing list as 0.
                            ELog.d("teacher list :" + (baseModel.getList() != null ? baseModel.getList().size() : 0));
                            // Page 1 always clears the list. An empty or missing later page
                            // rolls the page counter back.
                            if (mPageNo == 1) {
                                mList.clear();
                            }
                            if (baseModel.getList() != null && baseModel.getList().size() > 0) {
                                mList.addAll(baseModel.getList());
                            } else if (mPageNo > 1) {
                                mRefreshLayout.setLoadMore(false);
                                mPageNo = mPageNo - 1;
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // A failed first page leaves the counter at 1 and the list unchanged.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo = mPageNo - 1;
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
     * Same merge and rollback rules as loadStudentData, using the teacher endpoint.
     */
    private void loadTeacherData() {
        showLoadding();
        RetrofitFactory.getInstance()
                .teacherGetCourseEvaluationList(teacherId, mPageNo)
                .compose(RxSchedulers.<CourseEvaluationListModel>compose())
                .subscribe(new BaseObserver<CourseEvaluationListModel>(CourseEvaluationListActivity.this) {
                    @Override
                    protected void onHandleSuccess(CourseEvaluationListModel baseModel) {
                        if (baseModel != null) {
                            ELog.d("teacher list :" + (baseModel.getList() != null ? baseModel.getList().size() : 0));
                            if (mPageNo == 1) {
                                mList.clear();
                            }
                            if (baseModel.getList() != null && baseModel.getList().size() > 0) {
                                mList.addAll(baseModel.getList());
                            } else if (mPageNo > 1) {
                                mRefreshLayout.setLoadMore(false);
                                mPageNo = mPageNo - 1;
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo = mPageNo - 1;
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
     * Ends whichever gesture matches the current page. After a failed or empty later page has been
     * rolled back to 1, this stops the refresh spinner; the load-more state was already reset in
     * that handler.
     */
    private void stopRefresh() {
        hideLoadding();
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * An empty mList shows the empty-state text in place of the list.
     */
    private void initRv() {
        if (mList != null && mList.size() > 0) {
            noDataTv.setVisibility(View.GONE);
            listRv.setVisibility(View.VISIBLE);
            // The layout manager and adapter are built once over the shared mList; later responses
            // refresh the existing adapter.
            if (listRv.getAdapter() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                listRv.setLayoutManager(layoutManager);
                CourseEvaluationListAdapter mAdapter = new CourseEvaluationListAdapter(this, mList);
                listRv.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);
            } else {
                listRv.getAdapter().notifyDataSetChanged();
            }
        } else {
            noDataTv.setVisibility(View.VISIBLE);
            listRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(JxtStudentCourseEvaluation baseModel) {
        // Passes the evaluation object, which the detail screen reads back with
        // getSerializableExtra, plus studentId; an empty studentId hides the reward trigger there.
        Intent intent = new Intent(this, CourseEvaluationDetailActivity.class);
        intent.putExtra(Constant.JXT_COURSE_EVALUATION, baseModel);
        intent.putExtra(Constant.STUDENT_ID, studentId);
        startActivity(intent);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_course_evaluation_list;
    }
}
