/*
 * Shows one row per submitted homework item: the student name, the submission time, an image grid,
 * a video player, a voice button, and correct and withdraw buttons. Rows are inflated from
 * no_correct_list_item, and their holders are bound through ButterKnife. The adapter also listens
 * to each nested ImageRvAdapter. It forwards those image taps and the row button taps to a single
 * OnItemClickListener set with setOnItemClickListener. Taps that arrive before a listener is set
 * are dropped.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;

import java.util.List;
import java.util.Map;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

public class SubmitListAdapter extends RecyclerView.Adapter<SubmitListAdapter.CorrectedViewHolder> implements ImageRvAdapter.OnItemClickListener{
    /**
     * Must be an Activity whenever a row has images, because onBindViewHolder casts it when
     * building the image grid.
     */
    Context mContext;
    /**
     * The caller's list is used directly, so its changes show up through getItemCount and binding
     * once the adapter is notified.
     */
    List<StateHomeworkListItemModel> mList;
    OnItemClickListener mOnItemClickListener;

    public SubmitListAdapter(Context context, List<StateHomeworkListItemModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public CorrectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_correct_list_item, parent, false);
        return new CorrectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CorrectedViewHolder holder, int position) {
        // Final so that the click listeners created below can capture the item for this row.
        final StateHomeworkListItemModel model = mList.get(position);
        holder.nameTv.setText(model.getStudentName());
        // Substitutes the item's create time into the formatted string resource.
        holder.submitTimeTv.setText(String.format(mContext.getResources().getString(R.string.corrected_jiazhang_title), model.getCreateTime()));
        // A null or empty parse result hides the grid. Otherwise a fresh 3-column layout manager
        // and adapter replace whatever the recycled holder showed.
        if (model.parseImgs(model.getImgUrls()) != null && model.parseImgs(model.getImgUrls()).size() > 0) {
            holder.imageRv.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            holder.imageRv.setLayoutManager(layoutManager);
            ImageRvAdapter adapter = new ImageRvAdapter((Activity) mContext, model.parseImgs(model.getImgUrls()));
            // Image taps come back to this adapter's onClick, which passes them on to the outer
            // listener.
            adapter.setItemClickListener(this);
            holder.imageRv.setAdapter(adapter);
        } else {
            holder.imageRv.setVisibility(View.GONE);
        }

        //解析视频列表
        Map<String, String> videoMap = model.paseVideoUrl(model.getStudentVideo());
        // There is a single player per row, so each map entry overwrites the previous one. With
        // several entries, only the last one iterated stays on the player.
        if (videoMap.size() > 0) {
            for (String name : videoMap.keySet()) {
                holder.videoPlayer.setPlayData(name, videoMap.get(name));
                VideoCoverLoader.loadVideoCover(mContext, holder.videoPlayer.getBackgroundIv(),  videoMap.get(name));
                holder.videoPlayer.showCustomControler();
            }
            holder.videoPlayer.setVisibility(View.VISIBLE);
        }else{
            // Writes back to the shared model, so later reads of its student video return an empty
            // string.
            model.setStudentVideo("");
            holder.videoPlayer.setVisibility(View.GONE);
        }

        // An empty voice value hides the button. Otherwise a tap reports type 5 with the voice
        // value as the string argument.
        if (TextUtils.isEmpty(model.getStudentVoice())) {
            holder.voiceTv.setVisibility(View.GONE);
        } else {
            holder.voiceTv.setVisibility(View.VISIBLE);
            holder.voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onHomeworkStateClick(5, model.getStudentVoice(), model);
                    }
                }
            });
        }


        // A tap reports type 6 with the item id.
        holder.goCorrectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onHomeworkStateClick(6, model.getId(), model);
                }
            }
        });

        // A tap reports type 7 with the item id.
        holder.withdrawTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onHomeworkStateClick(7, model.getId(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Called by each row's ImageRvAdapter with that row's image list and the tapped index, which
     * are passed through unchanged.
     */
    @Override
    public void onClick(List<String> list, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onHomeworkImagesClick(list, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The generated binding class fills these fields during construction, so they are usable as
     * soon as the holder exists.
     */
    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        TextView goCorrectTv;
        TextView nameTv;
        TextView submitTimeTv;
        RecyclerView imageRv;
        XftVideoPlayerNew videoPlayer;
        TextView voiceTv;
        TextView withdrawTv;

        public CorrectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The first argument tells the click kind apart: 5 is voice, 6 is correct and 7 is withdraw.
     * The string is the voice value for 5 and the item id for 6 and 7.
     */
    public interface OnItemClickListener {
        void onHomeworkStateClick(int type, String url, StateHomeworkListItemModel model);

        void onHomeworkImagesClick(List<String> imageUrls, int position);
    }
}
