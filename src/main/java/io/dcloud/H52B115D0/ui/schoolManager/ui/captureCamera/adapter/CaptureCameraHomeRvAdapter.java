/*
 * Binds a list of CaptureCameraHomeItemModel entries into a RecyclerView, each row showing a count
 * in a square tile and a name. Tile backgrounds cycle through five drawables by position, and the
 * tile size comes from SchoolManagerImageSizeUtil so that five tiles share the screen width. Taps
 * on the count tile pass the row's model to an optional ItemClickListener. The listener is looked
 * up when the tap happens, so it can be set before or after rows are bound.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraHomeItemModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

public class CaptureCameraHomeRvAdapter extends RecyclerView.Adapter<CaptureCameraHomeRvAdapter.ImageViewHolder> {
    private Context mContext;
    private ItemClickListener mItemClickListener;
    /**
     * Held by reference, not copied; after changing it the caller must notify the adapter so the
     * RecyclerView rebinds.
     */
    List<CaptureCameraHomeItemModel> mList;

    /**
     * Must stay five entries long to match the modulo in onBindViewHolder.
     */
    private static int[] bgs = {
            R.drawable.capture_camera_home_bg1,
            R.drawable.capture_camera_home_bg2,
            R.drawable.capture_camera_home_bg3,
            R.drawable.capture_camera_home_bg4,
            R.drawable.capture_camera_home_bg5
    };
    public CaptureCameraHomeRvAdapter(Context mContext, List<CaptureCameraHomeItemModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public CaptureCameraHomeRvAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_capture_camera_home_rv, null);
        return new CaptureCameraHomeRvAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CaptureCameraHomeRvAdapter.ImageViewHolder holder, int position) {
        final CaptureCameraHomeItemModel model = mList.get(position);
        // Concatenating with an empty string turns the int into text; passing the int itself would
        // select the setText overload that takes a string resource id.
        holder.countTv.setText(model.getCount() + "");
        holder.nameTv.setText(model.getName());
        // Position 7 gives 7 % 5 = 2, so the eighth row uses the third background.
        holder.countTv.setBackgroundResource(bgs[position % 5]);

        // A new listener is set on every bind, so a recycled holder reports the model of its
        // current row rather than an earlier one.
        holder.countTv.setOnClickListener(new View.OnClickListener() {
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
        // A null list shows as empty, so onBindViewHolder is never reached with it.
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView countTv;
        TextView nameTv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            countTv = (TextView) itemView.findViewById(R.id.item_count_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);

            // Square tile whose side is (screen width - 20dp) / 5; on a 1080-pixel screen where
            // 20dp is 60 pixels, each side is 204 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SchoolManagerImageSizeUtil.getCaptureCameraHomeItemBgWidth(), SchoolManagerImageSizeUtil.getCaptureCameraHomeItemBgWidth());
            layoutParams.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 20);
            countTv.setLayoutParams(layoutParams);
        }
    }

    //点击事件
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(CaptureCameraHomeItemModel model);
    }
}
