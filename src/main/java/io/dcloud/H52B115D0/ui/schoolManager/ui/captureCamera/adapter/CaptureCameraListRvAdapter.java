/*
 * Shows CaptureCameraListItemModel entries in a RecyclerView, each row with an image loaded from
 * the model's URL and its name below. The holder sizes the image as a square from
 * SchoolManagerImageSizeUtil and gives every row a 10dp top margin. Each bind reads the model at
 * the given position, loads or clears the image, and attaches a click handler on the row layout.
 * That handler passes the model to an optional ItemClickListener, which is checked when the tap
 * happens.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraListItemModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

public class CaptureCameraListRvAdapter extends RecyclerView.Adapter<CaptureCameraListRvAdapter.ImageViewHolder> {
    private Context mContext;
    private ItemClickListener mItemClickListener;
    /**
     * Kept by reference and never copied or changed here, so callers edit it and then notify the
     * adapter.
     */
    List<CaptureCameraListItemModel> mList;

    public CaptureCameraListRvAdapter(Context mContext, List<CaptureCameraListItemModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public CaptureCameraListRvAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the inflated root layout params suited
        // to the RecyclerView, which then attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_capture_camera_list, parent, false);
        return new CaptureCameraListRvAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CaptureCameraListRvAdapter.ImageViewHolder holder, int position) {
        final CaptureCameraListItemModel model = mList.get(position);
        holder.nameTv.setText(model.getName());
        // A null or empty URL clears the view instead; without the clear, a recycled holder would
        // keep showing the picture of the row it last displayed.
        if(!TextUtils.isEmpty(model.getImgUrl())){
            GlideUtil.loadImage(mContext, model.getImgUrl(), holder.upIv);
        } else {
            Glide.with(mContext).clear(holder.upIv);
        }

        // Rebound on each bind so the captured model always matches the current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView upIv;
        TextView nameTv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.list_item_layout);
            upIv = (ImageView) itemView.findViewById(R.id.item_iv);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gap of 10dp above each row, converted to pixels.
            layoutParams.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            itemLayout.setLayoutParams(layoutParams);

            // Square side is screen width / 3 minus 20dp; on a 1080-pixel screen where 20dp is 60
            // pixels, that is 360 - 60 = 300 pixels.
            LinearLayout.LayoutParams iv = new LinearLayout.LayoutParams(SchoolManagerImageSizeUtil.getCaptureCameraListItemBgWidth(), SchoolManagerImageSizeUtil.getCaptureCameraListItemBgWidth());
            upIv.setLayoutParams(iv);
        }
    }


    //点击事件
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(CaptureCameraListItemModel model);
    }
}
