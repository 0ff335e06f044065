/*
 * Shows a list of course evaluations, one row per list entry. Each row shows the teacher's name
 * followed by " 老师", then the title and content joined by a space, then the creation time. Every
 * row is inflated from one layout, and ButterKnife binds its views through the generated
 * ViewBinding class. Tapping a row passes that row's evaluation object to the listener set with
 * setOnItemClickListener, if there is one.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.model.JxtStudentCourseEvaluation;

import java.util.List;

public class CourseEvaluationListAdapter extends RecyclerView.Adapter<CourseEvaluationListAdapter.CorrectedViewHolder> {
    Context mContext;
    /**
     * The list is kept by reference, not copied, and getItemCount reads its size directly, so the
     * caller's later edits show once the adapter is notified.
     */
    List<JxtStudentCourseEvaluation> mList;

    public CourseEvaluationListAdapter(Context context, List<JxtStudentCourseEvaluation> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.course_evaluation_list_item, parent, false);
        return new CorrectedViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CorrectedViewHolder holder, int position) {
        final JxtStudentCourseEvaluation model = mList.get(position);
        holder.teacherNameTv.setText("" + model.getTeacherName()+" 老师");
        holder.courseEvaluationContentTv.setText(model.getTitle()+" "+model.getContent());
        holder.courseEvaluationTimeTv.setText(model.getCreateTime());
        // A new listener is attached on every bind, so it captures the model for the current
        // position. The outer listener is read at tap time, so one registered after binding still
        // receives clicks.
        holder.courseEvaluationItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(JxtStudentCourseEvaluation JxtStudentCourseEvaluation);
    }


    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.course_evaluation_content_tv)
        TextView courseEvaluationContentTv;
        @BindView(R.id.course_evaluation_time_tv)
        TextView courseEvaluationTimeTv;
        @BindView(R.id.course_evaluation_item_layout)
        LinearLayout courseEvaluationItemLayout;

        public CorrectedViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
