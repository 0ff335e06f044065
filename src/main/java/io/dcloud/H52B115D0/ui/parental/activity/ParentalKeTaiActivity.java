/*
 * Shows one student's courses to a parent. initData reads the school, class and student ids from
 * the launching Intent, and loadData fetches the course list. initRv then hands that list to
 * ParentalKetaiListAdapter, or shows an empty-state text instead. After each render, the first
 * course that carries a latest evaluation is reported to the server as read. The adapter calls
 * back here for live viewing, evaluation detail and the tipping dialog, and DashangUtil calls back
 * to show and hide the loading indicator around a tip. Every request and Intent built here reads
 * the ids stored by initData.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.parental.adapter.ParentalKetaiListAdapter;
import io.dcloud.H52B115D0.ui.parental.model.CourseLiveModel;
import io.dcloud.H52B115D0.ui.parental.model.JxtCourse;
import io.dcloud.H52B115D0.ui.parental.model.JxtStudentCourseEvaluation;
import io.dcloud.H52B115D0.ui.parental.model.ParentalKetaiBaseModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

/**
 * 家长端课台 -- 课程 直播
 */
public class ParentalKeTaiActivity extends BaseActivity implements ParentalKetaiListAdapter.KetaiItemClickListener, DashangUtil.DashangCallback {
    RecyclerView listRv;
    TextView noDataTv;
    TextView allCourseTv;

    TitleBar mTitleBar;

    /**
     * Courses from the last server response whose list was non-empty. It stays null when the
     * server returns no courses, and initRv and readLastCourseEvaluation treat null as no data.
     */
    private List<JxtCourse> mList;
    private String schoolId, classId, studentId;
    /**
     * Created on the first tip click and reused afterwards, with this activity registered as its
     * callback.
     */
    DashangUtil mDashangUtil;

    @Override
    public int initLayoutId() {
        return R.layout.activity_parental_ketai;
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.ketai);
        mTitleBar.setTitleBarBackground(false);
        listRv = (RecyclerView) findViewById(R.id.ketai_rv);
        noDataTv = (TextView) findViewById(R.id.course_data_empty_tv);
        allCourseTv = (TextView) findViewById(R.id.all_course_tv);
    }

    @Override
    public void initData() {
        schoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        classId = getIntent().getStringExtra(Constant.CLASS_ID);
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        loadData();
    }

    @Override
    public void initListener() {
        // The right-side title action opens the evaluation list and passes only the current
        // student id.
        mTitleBar.setTitleBarRightString(R.string.course_evaluation_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentalKeTaiActivity.this, CourseEvaluationListActivity.class);
                intent.putExtra(Constant.STUDENT_ID, studentId);
                startActivity(intent);
            }
        });
        allCourseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentalKeTaiActivity.this, CommonH5Activity.class);
                // Relative page path with the class and student ids appended as query parameters.
                // For example, classId 12 and studentId 7 give
                // phoneMemberJxt/timetables.html?jxtClassId=12&jxtStudentId=7.
                String normalKetaiUrl = "phoneMemberJxt/timetables.html?jxtClassId=" + classId + "&jxtStudentId=" + studentId;
                intent.putExtra("jumpUrl", normalKetaiUrl);
                startActivity(intent);
            }
        });
    }


    private void loadData() {
        // The indicator shown here is hidden in onHandleComplete below.
        showLoadding();
        RetrofitFactory.getInstance().parentalGetKetaiList(classId, studentId, schoolId)
                .compose(RxSchedulers.<ParentalKetaiBaseModel>compose())
                .subscribe(new BaseObserver<ParentalKetaiBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(ParentalKetaiBaseModel parentalKetaiBaseModel) {
                        // A null body leaves the screen as it is. A null or empty list keeps any
                        // earlier mList but still calls initRv, so the empty state shows when
                        // mList is still null.
                        if (parentalKetaiBaseModel != null) {
                            ELog.d("teacher list :" + (parentalKetaiBaseModel.getList() == null ? 0 : parentalKetaiBaseModel.getList().size()));
                            if (parentalKetaiBaseModel.getList() != null && parentalKetaiBaseModel.getList().size() > 0) {
                                mList = parentalKetaiBaseModel.getList();
                            }
                            initRv();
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


    private void initRv() {
        // Each call builds a fresh layout manager and adapter rather than updating an existing
        // one, and registers this activity as the item click listener.
        if (mList != null && mList.size() > 0) {
            noDataTv.setVisibility(View.GONE);
            listRv.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            listRv.setLayoutManager(linearLayoutManager);
            ParentalKetaiListAdapter adapter = new ParentalKetaiListAdapter(this, mList);
            listRv.setAdapter(adapter);
            adapter.setKetaiItemClickListener(this);
        } else {
            noDataTv.setVisibility(View.VISIBLE);
            listRv.setVisibility(View.GONE);
        }
        // Runs after both the list branch and the empty branch; it returns at once when mList is
        // null.
        readLastCourseEvaluation();
    }

    //将列表中第一个存在的最新评价标记为已读
    private void readLastCourseEvaluation() {
        if (mList == null) {
            return;
        }
        JxtStudentCourseEvaluation lastEval = null;
        // Scans in list order and stops at the first course whose getLastEvaluation is non-null.
        // For courses A (none), B (evaluation 5) and C (evaluation 9), only evaluation 5 is marked
        // read.
        for (JxtCourse course : mList) {
            lastEval = course.getLastEvaluation();
            if (lastEval != null) {
                break;
            }
        }
        if (lastEval != null) {
            // The result is not used: success and error handlers are both empty, and no loading
            // indicator is shown.
            RetrofitFactory.getInstance().studentReadLastCourseEvaluation(lastEval.getId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this) {
                        @Override
                        protected void onHandleSuccess(Object o) {

                        }

                        @Override
                        protected void onHandleError(String msg) {

                        }
                    });
        }
    }


    /**
     * course item -- 直播
     *
     * @param course
     */
    @Override
    public void onLiveClick(JxtCourse course) {
        // Only a flag equal to exactly "yes" starts a live request; any other value does nothing.
        // The school id comes from the course, while the class and student ids come from this
        // activity.
        if (course.getIsOpenClassVideo().equals("yes")) {//有直播
            showLoadding();
            RetrofitFactory.getInstance().getCourseLiveData(course.getJxtSchoolId(), classId, studentId)
                    .compose(RxSchedulers.<CourseLiveModel>compose())
                    .subscribe(new BaseObserver<CourseLiveModel>(this) {
                        @Override
                        protected void onHandleSuccess(CourseLiveModel courseLiveModel) {
                            if (courseLiveModel != null) {
                                // Each field of the live model is copied into its own extra, so
                                // ClassLiveActivity must read them under these same key names. A
                                // null model skips navigation.
                                Intent intent = new Intent(ParentalKeTaiActivity.this, ClassLiveActivity.class);
                                intent.putExtra("JxtSchoolId", courseLiveModel.getJxtSchoolId());
                                intent.putExtra("Url", courseLiveModel.getUrl());
                                intent.putExtra("CameraName", courseLiveModel.getCameraName());
                                intent.putExtra("IsScenic", courseLiveModel.getIsScenic());
                                intent.putExtra("MemberId", courseLiveModel.getMemberId());
                                intent.putExtra("IsSchoolManager", courseLiveModel.getIsSchoolManager());
                                intent.putExtra("Img", courseLiveModel.getImg());
                                intent.putExtra("VideoSource", courseLiveModel.getVideoSource());
                                intent.putExtra("IsVideoFree", courseLiveModel.getIsVideoFree());
                                intent.putExtra("JxtStudentId", courseLiveModel.getJxtStudentId());
                                intent.putExtra("IsSchoolTeacher", courseLiveModel.getIsSchoolTeacher());
                                startActivity(intent);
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
    }


    @Override
    public void onShanghuaClick(ParentalHomeworkListItem.TeacherBean teacherBean) {
        if (mDashangUtil == null) {
            mDashangUtil = new DashangUtil(this);
            mDashangUtil.setDashangCallback(this);
        }
        // The tip goes to the tapped teacher on behalf of the current student.
        mDashangUtil.showKetaiDaShangDialog(teacherBean.getId(), studentId);
    }

    @Override
    public void onEvaluationClick(JxtCourse course) {
        Intent intent = new Intent(this, CourseEvaluationDetailActivity.class);
        // The whole course object is put in the Intent, so JxtCourse must be Serializable or
        // Parcelable for this putExtra overload to compile.
        intent.putExtra(Constant.JXT_COURSE, course);
        intent.putExtra(Constant.STUDENT_ID, studentId);
        startActivity(intent);
    }

    @Override
    public void startDashang() {
        showLoadding();
    }

    @Override
    public void endDashang() {
        hideLoadding();
    }
}
