/*
 * ButterKnife view binding for TeacherCourseEvaluationStatisticsActivity: it looks up the refresh
 * layout and the RecyclerView in a source view, stores them in the activity's fields, and clears
 * them on unbind.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;

public class TeacherCourseEvaluationStatisticsActivity_ViewBinding implements Unbinder {
    private TeacherCourseEvaluationStatisticsActivity target;

    public TeacherCourseEvaluationStatisticsActivity_ViewBinding(TeacherCourseEvaluationStatisticsActivity target) {
        // Uses the window's decor view as the source, so both ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCourseEvaluationStatisticsActivity_ViewBinding(TeacherCourseEvaluationStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, instead
        // of leaving the field null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DaisyRefreshLayout.class);
        target.myRv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_statistics_rv, "field 'myRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeacherCourseEvaluationStatisticsActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.myRv = null;
    }
}
