/*
 * Adapter for the teacher's list of corrected homework, one row per student. Each bind writes the
 * student name and fills two format strings, one with the item's create time and one with the
 * teacher's update time. A tap anywhere on the row hands that row's model to one optional
 * listener.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;

import java.util.List;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

/**
 * 老师端查看作业，已批改adapter
 */
public class CorrectedListAdapter extends RecyclerView.Adapter<CorrectedListAdapter.CorrectedViewHolder> {
    Context mContext;
    List<StateHomeworkListItemModel> mList;
    OnItemClickListener mOnItemClickListener;

    public CorrectedListAdapter(Context context, List<StateHomeworkListItemModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.corrected_list_item, viewGroup, false);
        return new CorrectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorrectedViewHolder correctedViewHolder, int i) {
        // Declared final so the click listener captures this row's model rather than reading a
        // position later.
        final StateHomeworkListItemModel item = mList.get(i);
        correctedViewHolder.correctedItemStudentNameTv.setText(item.getStudentName());
        // The create time is inserted into the corrected_jiazhang_title format string; the teacher
        // update time goes into the next label's format.
        correctedViewHolder.correctedItemSubmitTimeTv.setText(String.format(
                mContext.getResources().getString(R.string.corrected_jiazhang_title), item.getCreateTime()));
        correctedViewHolder.correctedItemCorrectedTimeTv.setText(String.format(
                mContext.getResources().getString( R.string.corrected_jiaoshi_title), item.getTeacherUpdateTime()
        ));
        //整体条目
        correctedViewHolder.correctedItemRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when no listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(StateHomeworkListItemModel corrected_item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout correctedItemRootview;
        TextView correctedItemStudentNameTv;
        TextView correctedItemSubmitTimeTv;
        TextView correctedItemCorrectedTimeTv;

        public CorrectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
