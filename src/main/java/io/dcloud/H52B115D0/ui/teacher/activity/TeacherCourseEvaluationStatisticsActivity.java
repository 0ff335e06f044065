/*
 * Shows a teacher's per-student course evaluation statistics for a class in a pull-to-refresh
 * list. initData reads the teacher and class ids from the Intent and calls loadData. loadData
 * refills the shared mList and hands it to initRv, which builds the adapter once and afterwards
 * only notifies it. Tapping a row opens TeacherCourseEvaluationActivity for a result, and a
 * RESULT_OK return reloads the list. mPageNo is only read by stopRefresh, to pick which refresh
 * indicator to reset.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.ui.teacher.adapter.TeacherCourseEvaluationStatisticsListAdapter;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsBaseModel;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseEvaluationStatisticsActivity extends BaseActivity implements TeacherCourseEvaluationStatisticsListAdapter.OnItemClickListener {

    /**
     * Set by the ButterKnife binding from refresh_layout and course_evaluation_statistics_rv, so
     * both stay null until initView binds them.
     */
    DaisyRefreshLayout mRefreshLayout;
    RecyclerView myRv;

    TitleBar mTitleBar;
    /**
     * Created on the first successful load and afterwards only cleared and refilled, so the
     * adapter made in initRv keeps working on this same instance.
     */
    List<TeacherCourseEvaluationStatisticsModel> mList;
    TeacherCourseEvaluationStatisticsListAdapter mListAdapter;
    /**
     * Reset to 1 by refresh and by a returned evaluation, and increased by load more; stopRefresh
     * uses it to choose between the refresh and load-more indicators.
     */
    private int mPageNo = 1;
    String mTeacherId;
    String mClassId;
    /**
     * Taken from the latest response and forwarded to the evaluation screen in onItemClick, so it
     * is null until a load succeeds.
     */
    String mSubjectName;

    /**
     * Request code matched in onActivityResult to reload after an evaluation.
     */
    private static final int START_EVALUATION = 110;

    @Override
    public void initView() {
        // Must run before any use of mRefreshLayout or myRv, which the binding fills.
        ButterKnife.bind(this);
        FileUtils.removeFilePath(FileUtils.getCompressImagePath());
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(getString(R.string.course_evaluation_statistics));
    }

    @Override
    public void initData() {
        mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        mClassId = getIntent().getStringExtra(Constant.CLASS_ID);
        // The button that opens the totals screen is added only when a teacher id was passed,
        // because that screen needs the id to load its data.
        if (!TextUtils.isEmpty(mTeacherId)) {
            mTitleBar.setTitleBarRight(R.mipmap.kp_total_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeacherCourseEvaluationStatisticsActivity.this, TeacherCourseEvaluationStatisticsTotalActivity.class);
                    intent.putExtra(Constant.TEACHER_ID, mTeacherId);
                    startActivity(intent);
                }
            });
        }
        showLoadding();
        loadData();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so stopRefresh clears the pull-to-refresh indicator rather than
                // the load-more one.
                mPageNo = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The request does not take the page number, so load more fetches the same list
                // again and replaces mList; the counter only makes stopRefresh reset the load-more
                // indicator.
                mPageNo++;
                initData();
            }
        });
    }

    private void loadData() {
        RetrofitFactory.getInstance().teacherCourseEvaluationStatisticsList(mTeacherId, mClassId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TeacherCourseEvaluationStatisticsBaseModel>(this) {

                    @Override
                    protected void onHandleSuccess(TeacherCourseEvaluationStatisticsBaseModel model) {
                        if (null != model) {
                            mSubjectName = model.getSubjectName();
                            ELog.d("teacher list :" + (model.getList() != null ? model.getList().size() : 0));
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                            // Clearing before adding makes each load replace the list rather than
                            // append to it; an empty or null list from the server leaves the
                            // screen empty.
                            mList.clear();
                            if (model.getList() != null && model.getList().size() > 0) {
                                mList.addAll(model.getList());
                            }
                            // Called only when the model is non-null, so a null response leaves
                            // the list and adapter as they were.
                            initRv();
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
                        stopRefresh();
                    }

                });
    }

    private void initRv() {
        if (mListAdapter == null) {
            mListAdapter = new TeacherCourseEvaluationStatisticsListAdapter(this, mList);
            mListAdapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            myRv.setLayoutManager(layoutManager);
            myRv.setAdapter(mListAdapter);
            // Runs only when the adapter is first created, so the mark-read request goes out at
            // most once per activity instance, and never if the first load returned no rows.
            setCourseEvaluationFlowerRecordRead();
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    private void setCourseEvaluationFlowerRecordRead() {
        if (mList != null && mList.size() > 0) {
            // The response is ignored; only error handling from BaseObserver applies.
            RetrofitFactory.getInstance().teacherReadCourseEvaluationFlowerRecord("phoneJxt/teacherReadCourseEvaluationFlowerRecord")
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this) {
                        @Override
                        protected void onHandleError(String msg) {
                            super.onHandleError(msg);
                        }

                        @Override
                        protected void onHandleSuccess(Object object) {
                        }
                    });
        }
    }

    private void stopRefresh() {
        hideLoadding();
        // Example: a pull-to-refresh leaves mPageNo at 1 and calls setRefreshing(false); after one
        // load more mPageNo is 2 and setLoadMore(false) is called instead.
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_teacher_course_evaluation_statistics;
    }

    @Override
    public void onItemClick(TeacherCourseEvaluationStatisticsModel model) {
        Intent intent = new Intent(this, TeacherCourseEvaluationActivity.class);
        intent.putExtra(Constant.STUDENT_ID, model.getStudentId());
        intent.putExtra(Constant.STUDENT_NAME, model.getStudentName());
        intent.putExtra(Constant.IMAGE_URL, model.getImgUrl());
        intent.putExtra(Constant.TEACHER_ID, mTeacherId);
        intent.putExtra(Constant.TEACHER_SUBJECT_NAME, mSubjectName);
        // Started for a result so onActivityResult can reload the statistics once an evaluation is
        // saved.
        startActivityForResult(intent, START_EVALUATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled evaluation or another request code leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == START_EVALUATION) {
            mPageNo = 1;
            showLoadding();
            loadData();
        }
    }

}
