/*
 * RecyclerView adapter that fills one row per evaluation statistics model with an avatar, the
 * student's name, a flower count and an evaluation count. Taps on the row's evaluation text are
 * passed to an optional listener together with the model. The holder's views are filled by
 * ButterKnife, and onBindViewHolder writes every shown field on each bind so that a recycled row
 * shows no stale data.
 */
package io.dcloud.H52B115D0.ui.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsModel;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.CircleImageView;

import java.util.List;

public class TeacherCourseEvaluationStatisticsListAdapter extends RecyclerView.Adapter<TeacherCourseEvaluationStatisticsListAdapter.CorrectedViewHolder> {
    Context mContext;
    List<TeacherCourseEvaluationStatisticsModel> mList;
    /**
     * May stay null, and taps are then ignored.
     */
    OnItemClickListener mOnItemClickListener;
    public TeacherCourseEvaluationStatisticsListAdapter(Context context, List<TeacherCourseEvaluationStatisticsModel> list){
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teacher_course_evaluation_statistics_list_item,parent,false);
        CorrectedViewHolder mViewHolder = new CorrectedViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(CorrectedViewHolder holder, int position) {
        // Final so the click handler set below keeps this position's model.
        final TeacherCourseEvaluationStatisticsModel model = mList.get(position);
        if(!TextUtils.isEmpty(model.getImgUrl())){
            GlideUtil.loadImage(mContext,model.getImgUrl(),holder.user_logo_iv);
        }else{
            // Cancels any Glide load still aimed at this recycled view, so a late image from
            // another row cannot overwrite the gray placeholder set next.
            Glide.with(mContext).clear(holder.user_logo_iv);
            holder.user_logo_iv.setImageResource(R.color.gray_bg);
        }
        // The name gets the suffix meaning "parent", so "Li" shows as "Li家长".
        holder.student_name_tv.setText(model.getStudentName()+"家长");
        // With a total_count of 3 this shows "共赠花 3 朵".
        holder.student_send_flower_count_tv.setText("共赠花 "+model.getTotal_count()+" 朵");
        holder.get_evaluation_count_tv.setText("累计获评"+model.getEvaluationCount()+"次");
        // Only this text view responds to taps, not the whole row.
        holder.teacher_evaluation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because it is used as given by the constructor.
        return mList.size();
    }

    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        CircleImageView user_logo_iv;
        TextView student_name_tv;
        TextView student_send_flower_count_tv;
        TextView get_evaluation_count_tv;
        TextView teacher_evaluation_tv;

        public CorrectedViewHolder(View view) {
            super(view);
            // Fields are filled by CorrectedViewHolder_ViewBinding
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(TeacherCourseEvaluationStatisticsModel bean);
    }

}
