/*
 * Shows recorded playback segments as a header row followed by one row per video bean, with each
 * row giving its start and end time and a play button. View type 1 marks position 0 as the header,
 * so every later position p shows bean p-1. A tap on play passes that row's bean to the listener
 * set through `setOnItemClickListener`.
 */
package io.dcloud.H52B115D0.ui.classLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLivePlayBackModel;

import java.util.List;

public class PlaybackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Rows other than the header use the default type from `super.getItemViewType`, which is 0, so
     * the two types stay distinct.
     */
    private static final int TYPE_HEADER = 1;
    Context mContext;
    List<ClassLivePlayBackModel.AliyunVideosBean> mList;
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(ClassLivePlayBackModel.AliyunVideosBean model);
    }

    public PlaybackListAdapter(Context context) {
        mContext=context;
    }

    /**
     * Only stores the reference and does not notify. The caller must refresh the adapter for a new
     * list to show, and the list must be non-null before `getItemCount` runs.
     */
    public void setList(List<ClassLivePlayBackModel.AliyunVideosBean> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_HEADER) {

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_play_back_list_item_header, parent, false);

            return new HeaderViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_play_back_list_item, parent, false);

            return new CorrectedViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped here, since the header row has no data to bind.
        if(holder instanceof CorrectedViewHolder){
            // The offset of one accounts for the header. For example, with 3 beans the count is 4,
            // position 1 maps to `mList.get(0)` and position 3 maps to `mList.get(2)`.
            final ClassLivePlayBackModel.AliyunVideosBean model=mList.get(position-1);
            CorrectedViewHolder itemholder=(CorrectedViewHolder)holder;
            itemholder.startTimeTv.setText(model.getStartTime());
            itemholder.endTimeTv.setText(model.getEndTime());
            // A new listener replaces the old one on each bind, so a recycled row never plays a
            // stale bean. `mOnItemClickListener` is read at click time, so a listener set after
            // binding still receives the clicks.
            itemholder.playTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row at position 0.
        return mList.size()+1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);

        }
    }
    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout playbackItemRootview;
        TextView startTimeTv;
        TextView endTimeTv;
        TextView playTv;
        public CorrectedViewHolder(View view) {
            super(view);
            // Fills the four view fields through
            // `PlaybackListAdapter$CorrectedViewHolder_ViewBinding`.
            ButterKnife.bind(this,view);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }
}
