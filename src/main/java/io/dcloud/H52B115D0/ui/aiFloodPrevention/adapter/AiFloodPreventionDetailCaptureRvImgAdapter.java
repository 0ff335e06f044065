/*
 * Shows one image per record in a rounded image view, loaded through GlideUtil from the record's
 * URL. Tapping an image opens AiFloodImagePagerActivity with the whole record list and the tapped
 * position. The adapter keeps the caller's list reference rather than a copy, so the caller's
 * later edits show up after a notify call.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodImagePagerActivity;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.FilletImageView;

import java.util.ArrayList;

public class AiFloodPreventionDetailCaptureRvImgAdapter extends RecyclerView.Adapter<AiFloodPreventionDetailCaptureRvImgAdapter.ImageViewHolder> {
    private Context mContext;
    ArrayList<AiDefenceCameraRecordModel> mList;

    public AiFloodPreventionDetailCaptureRvImgAdapter(Context context, ArrayList<AiDefenceCameraRecordModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public AiFloodPreventionDetailCaptureRvImgAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied
        // from a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_flood_prevention_detail_img, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final AiDefenceCameraRecordModel model = mList.get(position);
        GlideUtil.loadImage(mContext, model.getImgUrl(), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record list itself, with the position captured when this item was
                // last bound. The pager index only lines up if the list has not changed since that
                // bind.
                AiFloodImagePagerActivity.startImagePagerActivity(mContext, mList, position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder never runs and never indexes it.
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        FilletImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ai_flood_prevention_detail_iv);
        }
    }
}
