/*
 * Binds a list of viewing-history records into items showing the viewer's name, school, class, a
 * count and a watch duration. Each optional field has its own container layout. The container is
 * hidden when the value is empty and shown with the value otherwise. A null list is treated as
 * empty.
 */
package io.dcloud.H52B115D0.player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.model.VideoLookHistoryModel;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;

import java.util.List;

public class VideoHistoryRvAdapter extends RecyclerView.Adapter<VideoHistoryRvAdapter.ViewSeriesViewHolder> {

    Context mContext;

    List<VideoLookHistoryModel> mList;
    private OnItemClickListener mOnItemClickListener;


    public VideoHistoryRvAdapter(Context mContext, List<VideoLookHistoryModel> mList) {
        this.mContext = mContext;
        this.mList = mList;


    }

    @Override
    public ViewSeriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the layout params the item
        // layout declares.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_detail_look_history, viewGroup, false);
        return new ViewSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewSeriesViewHolder holder, int position) {
        VideoLookHistoryModel model = mList.get(position);
        // An empty viewer name is replaced by a fixed fallback label.
        holder.nameTv.setText(StringUtil.isEmpty(model.getPlayName()) ? "\u6e38\u5ba2" : model.getPlayName());
        // Visibility is set in both branches because holders are reused; otherwise an item hidden
        // for one record would stay hidden for the next.
        if (StringUtil.isEmpty(model.getSchoolName())){
            holder.schoolNameLayout.setVisibility(View.GONE);
        } else {
            holder.schoolNameLayout.setVisibility(View.VISIBLE);
            holder.schoolNameTv.setText(model.getSchoolName());

        }
        if (StringUtil.isEmpty(model.getClassName())){
            holder.classNameLayout.setVisibility(View.GONE);
        } else {
            holder.classNameLayout.setVisibility(View.VISIBLE);
            holder.classNameTv.setText(model.getClassName());

        }

        if (StringUtil.isEmpty(model.getPlayNum()+"")){
            holder.lookCountLayout.setVisibility(View.GONE);
        } else {
            holder.lookCountLayout.setVisibility(View.VISIBLE);
            // The count is shown as its decimal text, e.g. 12 becomes "12".
            holder.lookcountTv.setText(model.getPlayNum()+"");

        }
        // A duration of 0 seconds hides the time container. Any other value is handed to TimeUtil
        // as seconds, e.g. a record with 90 passes 90 to changeSecondToTime.
        if (model.getSecond() == 0){
            holder.lookTimeLayout.setVisibility(View.GONE);
        } else{
            holder.lookTimeLayout.setVisibility(View.VISIBLE);
            holder.timeTv.setText( TimeUtil.changeSecondToTime(model.getSecond()));

        }

    }


    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before the list is supplied.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onSeriesItemClick(VideoModel.VideoSeriesBean seriesBean);
    }

    /**
     * Holds the five text views and the four containers that wrap the optional fields. All of them
     * are looked up once, when the holder is created.
     */
    class ViewSeriesViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView schoolNameTv;
        TextView classNameTv;
        TextView lookcountTv;
        TextView timeTv;

        LinearLayout schoolNameLayout;
        LinearLayout classNameLayout;
        LinearLayout lookCountLayout;
        LinearLayout lookTimeLayout;



        public ViewSeriesViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.video_look_history_name);
            schoolNameLayout = itemView.findViewById(R.id.video_look_history_school_name_layout);
            classNameLayout = itemView.findViewById(R.id.video_look_history_class_name_layout);
            lookCountLayout = itemView.findViewById(R.id.video_look_history_look_count_layout);
            lookTimeLayout = itemView.findViewById(R.id.video_look_history_look_time_layout);

            schoolNameTv = itemView.findViewById(R.id.video_look_history_school_name);
            classNameTv = itemView.findViewById(R.id.video_look_history_class_name);
            lookcountTv = itemView.findViewById(R.id.video_look_history_look_count);
            timeTv = itemView.findViewById(R.id.video_look_history_look_time);



        }
    }
}
