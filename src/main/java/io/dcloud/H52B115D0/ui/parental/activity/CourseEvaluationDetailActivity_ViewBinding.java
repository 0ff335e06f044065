/*
 * Connects CourseEvaluationDetailActivity's view fields to views in its layout by id and routes
 * clicks on the reward trigger view to onViewClicked. The constructor performs all lookups at
 * once. unbind reverses them by nulling every field and removing the click listener. A second
 * unbind throws, because the target reference is cleared on the first.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class CourseEvaluationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private CourseEvaluationDetailActivity target;

    /**
     * Keeps the clicked view so unbind can detach its listener after the target field is already
     * cleared.
     */
    private View view2131296781;

    public CourseEvaluationDetailActivity_ViewBinding(CourseEvaluationDetailActivity target) {
        // Without an explicit root, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CourseEvaluationDetailActivity_ViewBinding(final CourseEvaluationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.correctedHomeworkNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'correctedHomeworkNameTv'", TextView.class);
        target.correctedHomeworkTeacherTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'correctedHomeworkTeacherTv'", TextView.class);
        target.correctedHomeworkTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'correctedHomeworkTimeTv'", TextView.class);
        target.correctedHomeworkTitleTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_title_tv, "field 'correctedHomeworkTitleTv'", TextView.class);
        target.correctedHomeworkContentTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_content_tv, "field 'correctedHomeworkContentTv'", ExpandableTextView.class);
        target.correctedHomeworkStartRv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_img_rv, "field 'correctedHomeworkStartRv'", RecyclerView.class);
        target.correctedHomeworkFileTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_file_tv, "field 'correctedHomeworkFileTv'", TextView.class);
        target.correctedHomeworkVoiceTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_voice_tv, "field 'correctedHomeworkVoiceTv'", TextView.class);
        // Found and cast in two steps because the raw view is also needed for the click listener.
        view = Utils.findRequiredView(source, R.id.course_evaluation_detail_dashang_tv, "field 'correctedDashangTv' and method 'onViewClicked'");
        target.correctedDashangTv = Utils.castView(view, R.id.course_evaluation_detail_dashang_tv, "field 'correctedDashangTv'", TextView.class);
        view2131296781 = view;
        // The debouncing listener drops rapid repeated taps, so a double tap opens the reward
        // dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CourseEvaluationDetailActivity target = this.target;
        // Clearing target first makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.correctedHomeworkNameTv = null;
        target.correctedHomeworkTeacherTv = null;
        target.correctedHomeworkTimeTv = null;
        target.correctedHomeworkTitleTv = null;
        target.correctedHomeworkContentTv = null;
        target.correctedHomeworkStartRv = null;
        target.correctedHomeworkFileTv = null;
        target.correctedHomeworkVoiceTv = null;
        target.correctedDashangTv = null;

        // Detaching the listener stops clicks from reaching an activity whose fields are now null.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
