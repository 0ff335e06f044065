/*
 * Shows grade entries as single-text rows labelled with each grade's name and hands a tapped grade
 * to the listener set by setChooseClassItemClickListener. It reuses the same row layout and view
 * id as the dormitory chooser, and its list is fixed at construction.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;

import java.util.List;

public class ChooseGradeListAdapter extends RecyclerView.Adapter<ChooseGradeListAdapter.ChooseClassViewHolder>{
    Context mContext;
    List<SchoolManagerBaseModel.JxtGradeBean> mList;
    ChooseClassItemClickListener mChooseClassItemClickListener;

    /**
     * Keeps the list the caller passes in. A null list gives an empty view because getItemCount
     * returns 0.
     */
    public ChooseGradeListAdapter(Context context, List<SchoolManagerBaseModel.JxtGradeBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        final SchoolManagerBaseModel.JxtGradeBean bean = mList.get(position);
        holder.commonTv.setText(bean.getName());
        // Rebinding replaces the click listener, so each tap delivers the grade currently shown in
        // that row.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered a tap does nothing.
                if (mChooseClassItemClickListener != null) {
                    mChooseClassItemClickListener.onClassItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener listener) {
        this.mChooseClassItemClickListener = listener;
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            // The view is found once when the holder is created and kept in commonTv for every
            // later bind.
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public interface ChooseClassItemClickListener {
        void onClassItemClick(SchoolManagerBaseModel.JxtGradeBean gradeBean);
    }
}
