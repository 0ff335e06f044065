/*
 * Shows a teacher's overall course evaluation totals, a flower count and an evaluation count.
 * initData reads the teacher id from the Intent and loadData fetches the totals, which setData
 * writes into two TextViews. Tapping the evaluation-count row opens CourseEvaluationListActivity
 * with the same teacher id. The loading indicator shown in initData is hidden in onHandleComplete.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.parental.activity.CourseEvaluationListActivity;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsTotalModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

public class TeacherCourseEvaluationStatisticsTotalActivity extends BaseActivity {
    /**
     * Set by the ButterKnife binding, so these views are null until initView has bound them.
     */
    TextView flowerCountTv;
    TextView evaluationCountTv;
    LinearLayout evaluationCountLayout;

    TitleBar mTitleBar;
    String mTeacherId;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(getString(R.string.course_evaluation_statistics));
    }

    @Override
    public void initData() {
        // No empty check is made here; the id is passed unchanged to the request and to the list
        // screen.
        mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        showLoadding();
        loadData();
    }

    @Override
    public void initListener() {
        // Reads mTeacherId when clicked rather than when registered, so it uses the id set in
        // initData.
        evaluationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeacherCourseEvaluationStatisticsTotalActivity.this, CourseEvaluationListActivity.class);
                intent.putExtra(Constant.TEACHER_ID, mTeacherId);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        RetrofitFactory.getInstance().teacherCourseEvaluationStatisticsTotal(mTeacherId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TeacherCourseEvaluationStatisticsTotalModel>(this) {

                    @Override
                    protected void onHandleSuccess(TeacherCourseEvaluationStatisticsTotalModel model) {
                        // A null model leaves the text views unchanged.
                        if (null != model) {
                            setData(model);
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
                        // Hides the loading indicator shown in initData once the request finishes.
                        hideLoadding();
                    }

                });
    }

    private void setData(TeacherCourseEvaluationStatisticsTotalModel model) {
        // Each count is turned into text and given a fixed unit suffix, so a count of 5 is shown
        // as "5" followed by that suffix.
        flowerCountTv.setText(model.getFlowerCount() + "\u6735");
        evaluationCountTv.setText(model.getEvaluationCount() + "\u6b21");
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_teacher_course_evaluation_statistics_total;
    }
}
