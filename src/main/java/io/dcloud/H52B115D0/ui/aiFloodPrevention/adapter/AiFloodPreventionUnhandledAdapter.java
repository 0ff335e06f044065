/*
 * Shows records as square, quarter-screen images, each with a CheckBox that mirrors
 * model.isChecked(). A user toggle reports the new state and the record to the listener set
 * through setImageCheckedListener. Tapping an image rebuilds the URL list from the current records
 * and opens AiFloodImagePagerActivity at that position. The adapter never writes the checked state
 * back into the model, so the listener owns recording it; otherwise a rebind restores the model's
 * old value.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodImagePagerActivity;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.util.UIUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class AiFloodPreventionUnhandledAdapter extends RecyclerView.Adapter<AiFloodPreventionUnhandledAdapter.ImageViewHolder> {
    private Context mContext;
    List<AiDefenceCameraRecordModel> mList;
    List<String> imgUrls;
    private ImageCheckedListener mImageCheckedListener;

    public AiFloodPreventionUnhandledAdapter(Context context, List<AiDefenceCameraRecordModel> list) {
        this.mContext = context;
        this.mList = list;
        // Filled in mList order, so a position indexes both lists alike; a tap fills it again.
        imgUrls = new ArrayList<>();
        if (mList != null) {
            for (AiDefenceCameraRecordModel model : mList) {
                imgUrls.add(model.getImgUrl());
            }
        }
    }

    @Override
    public AiFloodPreventionUnhandledAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the choose layout, which has the CheckBox, rather than the plain detail-image
        // layout used by the other adapters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_flood_prevention_choose_img, null);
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
                // Rebuilt on each tap: the activity refills mList every few seconds.
                imgUrls.clear();
                for (AiDefenceCameraRecordModel record : mList) {
                    imgUrls.add(record.getImgUrl());
                }
                // The bound position indexes the freshly rebuilt list, which has one URL per
                // current record in the same order.
                AiFloodImagePagerActivity.startImagePagerActivity(mContext, imgUrls, position, null);
            }
        });

        // 复用的条目不能触发上一个数据的监听
        holder.checkBox.setOnCheckedChangeListener(null);
        // Runs while the listener is detached, so syncing a recycled box to this record's state
        // never reaches onImageChecked.
        holder.checkBox.setChecked(model.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is read at toggle time, so one set after binding still receives
                // events. With none set, a toggle only changes the box.
                if (mImageCheckedListener != null) {
                    mImageCheckedListener.onImageChecked(isChecked, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        CheckBox checkBox;
        FilletImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.choose_handled_item_layout);
            checkBox = itemView.findViewById(R.id.choose_handled_item_cb);
            imageView = itemView.findViewById(R.id.ai_flood_prevention_choose_iv);

            //四分之一屏幕宽度减去空出的距离
            int circleWidth = UIUtil.getInstance().getScreenWidth() / 4 - ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            //图片的宽高
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(circleWidth, circleWidth);
            // Worked example at density 3 on a 1080px screen: 1080 / 4 - 30 = 240px per side. The
            // integer division drops any remainder.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Called once per CheckBox change made after binding, with the new state and the record the
     * item was bound to.
     */
    public interface ImageCheckedListener {
        void onImageChecked(boolean isChecked, AiDefenceCameraRecordModel model);
    }

    /**
     * May be called at any time, and passing null stops notifications. Only one listener is held,
     * so a later call replaces the earlier one.
     */
    public void setImageCheckedListener(ImageCheckedListener imageCheckedL) {
        this.mImageCheckedListener = imageCheckedL;
    }
}
