/*
 * Lists the entries of a video series as items that each show the entry's sort number. The checked
 * flag on each entry chooses highlighted or normal colour and background. The selection therefore
 * lives in the model list, and callers change it there and then refresh the adapter. Tapping an
 * item passes its entry to the registered listener, if one is set.
 */
package io.dcloud.H52B115D0.player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.model.VideoModel;

import java.util.List;

public class VideoSeriesRvAdapter extends RecyclerView.Adapter<VideoSeriesRvAdapter.ViewSeriesViewHolder> {

    Context mContext;

    List<VideoModel.VideoSeriesBean> mList;
    private OnItemClickListener mOnItemClickListener;


    public VideoSeriesRvAdapter(Context mContext, List<VideoModel.VideoSeriesBean> mList) {
        this.mContext = mContext;
        this.mList = mList;


    }

    @Override
    public ViewSeriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout params declared on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_detail_series, null);
        return new ViewSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewSeriesViewHolder holder, int position) {
        VideoModel.VideoSeriesBean model = mList.get(position);
        holder.seriesTv.setText(model.getSortNo() +"");
        // Both branches set colour and background, so a reused holder never keeps the look of the
        // entry it showed before.
        if(model.isChecked()){
            holder.seriesTv.setTextColor(mContext.getResources().getColor(R.color.common_titlebar_bg));
            holder.seriesTv.setBackgroundResource(R.drawable.series_item_press_style);
        } else{
            holder.seriesTv.setTextColor(mContext.getResources().getColor(R.color.list_info_text));
            holder.seriesTv.setBackgroundResource(R.drawable.series_item_normal_style);
        }
        // A new listener is set on every bind and captures this position's entry, so a tap reports
        // the entry currently shown.
        holder.seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSeriesItemClick(model);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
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

    class ViewSeriesViewHolder extends RecyclerView.ViewHolder {

        TextView seriesTv;

        public ViewSeriesViewHolder(View itemView) {
            super(itemView);
            seriesTv = itemView.findViewById(R.id.video_detail_series_item_name_tv);

        }
    }
}
