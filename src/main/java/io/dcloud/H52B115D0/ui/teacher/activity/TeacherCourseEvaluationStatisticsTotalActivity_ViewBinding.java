/*
 * ButterKnife view binding for TeacherCourseEvaluationStatisticsTotalActivity: it fills the
 * activity's two count TextViews and the clickable count row from a source view, and sets them
 * back to null on unbind.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class TeacherCourseEvaluationStatisticsTotalActivity_ViewBinding implements Unbinder {
    private TeacherCourseEvaluationStatisticsTotalActivity target;

    public TeacherCourseEvaluationStatisticsTotalActivity_ViewBinding(TeacherCourseEvaluationStatisticsTotalActivity target) {
        // Takes the window's decor view as the source, so the ids are searched across the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCourseEvaluationStatisticsTotalActivity_ViewBinding(TeacherCourseEvaluationStatisticsTotalActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, so setData and
        // initListener can use these fields without null checks.
        target.flowerCountTv = Utils.findRequiredViewAsType(source, R.id.get_flower_count_tv, "field 'flowerCountTv'", TextView.class);
        target.evaluationCountTv = Utils.findRequiredViewAsType(source, R.id.send_evaluation_count_tv, "field 'evaluationCountTv'", TextView.class);
        target.evaluationCountLayout = Utils.findRequiredViewAsType(source, R.id.course_evaluation_count_layout, "field 'evaluationCountLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeacherCourseEvaluationStatisticsTotalActivity target = this.target;
        // Guards against a second unbind, which would find target already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowerCountTv = null;
        target.evaluationCountTv = null;
        target.evaluationCountLayout = null;
    }
}
