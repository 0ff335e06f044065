/*
 * RecyclerView adapter that lists schools by name using the shared single-text item layout. A tap
 * on the name text is passed to an optional listener with that SchoolModel.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;

import java.util.List;

public class ChooseSchoolListAdapter extends RecyclerView.Adapter<ChooseSchoolListAdapter.ChooseClassViewHolder> {
    public interface ChooseItemClickListener {
        void onItemClick(PoliceStationSchoolListModel.SchoolModel bean);
    }

    Context mContext;

    List<PoliceStationSchoolListModel.SchoolModel> mList;

    ChooseItemClickListener mChooseItemClickListener;

    public ChooseSchoolListAdapter(Context context, List<PoliceStationSchoolListModel.SchoolModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching keeps layout params; RecyclerView attaches
        // the view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        // Indexes the list directly, so it must be non-null whenever the count is non-zero.
        final PoliceStationSchoolListModel.SchoolModel bean = mList.get(position);
        holder.commonTv.setText(bean.getSchoolName());

        // Each bind sets a fresh listener capturing this row's bean, so a reused holder reports
        // the right school.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped until a listener is set; the field is read at click time.
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view.
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public void setChooseItemClickListener(ChooseItemClickListener chooseItemClickListener) {
        this.mChooseItemClickListener = chooseItemClickListener;
    }
}
