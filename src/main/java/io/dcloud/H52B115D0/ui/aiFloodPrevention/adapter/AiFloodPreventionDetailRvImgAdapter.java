/*
 * Shows one image per record, as the capture adapter does, but passes the pager a list of URL
 * strings instead of records. That URL list is built once in the constructor from the records'
 * getImgUrl() values, in list order. Each tap opens AiFloodImagePagerActivity at the tapped
 * position within it.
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
import java.util.List;

public class AiFloodPreventionDetailRvImgAdapter extends RecyclerView.Adapter<AiFloodPreventionDetailRvImgAdapter.ImageViewHolder> {
    private Context mContext;
    List<AiDefenceCameraRecordModel> mList;
    List<String> imgUrls;

    public AiFloodPreventionDetailRvImgAdapter(Context context, List<AiDefenceCameraRecordModel> list) {
        this.mContext = context;
        this.mList = list;
        // Built once, so the index of each URL matches mList only while mList stays as it was at
        // construction.
        imgUrls = new ArrayList<>();
        // A null list leaves imgUrls empty, and getItemCount() reports 0.
        if (mList != null) {
            for (AiDefenceCameraRecordModel model : mList) {
                imgUrls.add(model.getImgUrl());
            }
        }
    }

    @Override
    public AiFloodPreventionDetailRvImgAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
                // The bound position indexes the URL snapshot. Tapping the third item, for
                // example, opens the pager at index 2 of imgUrls.
                AiFloodImagePagerActivity.startImagePagerActivity(mContext, imgUrls, position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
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
