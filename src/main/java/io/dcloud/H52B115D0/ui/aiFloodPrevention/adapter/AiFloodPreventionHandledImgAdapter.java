/*
 * Shows a list of image URL strings as rounded images loaded through GlideUtil.
 * AiFloodPreventionHandledAdapter creates one per handled record for its horizontal image strip.
 * Tapping an image opens AiFloodImagePagerActivity with the same URL list, starting at the tapped
 * position.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodImagePagerActivity;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.views.FilletImageView;

import java.util.List;

public class AiFloodPreventionHandledImgAdapter extends RecyclerView.Adapter<AiFloodPreventionHandledImgAdapter.ImageViewHolder> {
    private Context mContext;
    List<String> imgUrls;

    public AiFloodPreventionHandledImgAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.imgUrls = urls;
    }

    @Override
    public AiFloodPreventionHandledImgAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_flood_prevention_detail_img, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The URL is read at bind time. The click below passes the whole list and the position,
        // not this single URL.
        final String url = imgUrls.get(position);
        GlideUtil.loadImage(mContext, url, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list reference the adapter was built with, so the pager gets exactly
                // the URLs shown in this strip.
                AiFloodImagePagerActivity.startImagePagerActivity(mContext, imgUrls, position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null URL list from the caller shows as an empty strip rather than a crash.
        return imgUrls == null ? 0 : imgUrls.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        FilletImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ai_flood_prevention_detail_iv);
        }
    }
}
