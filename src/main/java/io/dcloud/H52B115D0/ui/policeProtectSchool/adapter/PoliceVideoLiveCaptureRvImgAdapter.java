/*
 * Shows a list of image URLs, each loaded by GlideUtil into a FilletImageView from the
 * flood-prevention detail item layout. Tapping an image starts AiFloodImagePagerActivity with the
 * whole URL list and the tapped index.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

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

public class PoliceVideoLiveCaptureRvImgAdapter extends RecyclerView.Adapter<PoliceVideoLiveCaptureRvImgAdapter.ImageViewHolder> {

    private Context mContext;
    List<String> mList;

    public PoliceVideoLiveCaptureRvImgAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ai_flood_prevention_detail_img, null);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final String url = mList.get(position);
        GlideUtil.loadImage(mContext, url, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time; the full list is passed so the
                // pager receives every image, not only the tapped one, and the last argument is
                // null.
                AiFloodImagePagerActivity.startImagePagerActivity(mContext, mList, position, null);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero for a null list, so onBindViewHolder is not called.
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
