/*
 * Shows one row per SchoolTvModel broadcast, with its title and its start and end times. Each time
 * line joins a label from string resources, a newline and the model's time value, so the label
 * sits on its own line above the time. The list is kept by reference, and a null list gives no
 * rows.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;

import java.util.List;

public class SchoolLiveListAdapter extends RecyclerView.Adapter<SchoolLiveListAdapter.ChooseClassViewHolder> {
    Context mContext;
    List<SchoolTvModel> mList;


    public SchoolLiveListAdapter(Context context, List<SchoolTvModel> list) {
        mContext = context;
        mList = list;
    }



    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_live_list_item_layout, null);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        SchoolTvModel model = mList.get(position);
        holder.liveNameTv.setText(model.getTitle());
        // For example, with a start label "Start" and a start time "10:00", the text becomes
        // "Start\n10:00" and shows on two lines.
        holder.liveStartTimeTv.setText(mContext.getResources().getString(R.string.start_time) + "\n" + model.getStartTime());
        holder.liveEndTimeTv.setText(mContext.getResources().getString(R.string.end_time) + "\n" + model.getEndTime());
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView liveNameTv;
        TextView liveStartTimeTv;
        TextView liveEndTimeTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            liveNameTv = itemView.findViewById(R.id.live_name_tv);
            liveStartTimeTv = itemView.findViewById(R.id.live_start_time_tv);
            liveEndTimeTv = itemView.findViewById(R.id.live_end_time_tv);
        }
    }
}
