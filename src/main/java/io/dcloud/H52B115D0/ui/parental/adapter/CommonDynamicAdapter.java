/*
 * Grid adapter that shows menu entries as an image with an optional caption and an unread badge,
 * using one view type and one holder class. The column count given to the constructor sizes each
 * row's root in the holder. For entries whose type is not "5", the column count also chooses the
 * image width; type "5" entries show their name and use a width that does not depend on it. A tap
 * on a row passes its entry model to the listener registered through
 * setSchoolManagerUpImageBelowTextItemClickListener.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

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
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

public class CommonDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Columns per row, read both when holders are created and on every bind. The constructor sets
     * it before any holder can exist.
     */
    int mColumeCount;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;
    SchoolManagerUpImageBelowTextItemClickListener mSchoolManagerUpImageBelowTextItemClickListener;

    public CommonDynamicAdapter(Context context, int columeCount, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        mContext = context;
        mColumeCount = columeCount;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent; the holder constructor then sets the root's layout params
        // explicitly.
        return new UpImageBelowTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_up_image_below_text_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only UpImageBelowTextViewHolder.
        SchoolManagerMenuModel.ListBeanX.ListBean OneImageBean = mList.get(position);
        setOneImageViewHolderData((UpImageBelowTextViewHolder) holder, OneImageBean);
    }


    private void setOneImageViewHolderData(UpImageBelowTextViewHolder holder, final SchoolManagerMenuModel.ListBeanX.ListBean model) {
        int width = 0;
        // Glide loads the image as a bitmap scaled with fitCenter into upIv. A rebind of a
        // recycled holder starts a new load into the same view.
        RequestOptions mRequestOptions = new RequestOptions().fitCenter();
        Glide.with(mContext).asBitmap().apply(mRequestOptions).load(model.getImg()).into(holder.upIv);
        // Type "5" entries show the caption, and their image width comes from
        // getThreeUpImageBelowTextWidth with the argument 9, whatever mColumeCount is.
        if (model.getType().equals("5")) {
            holder.belowTv.setText(model.getName());
            holder.belowTv.setVisibility(View.VISIBLE);
            int upImageBelowTextWidth = SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(9);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(upImageBelowTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            holder.upIv.setLayoutParams(params);
        } else {
            holder.belowTv.setText("");
            holder.belowTv.setVisibility(View.GONE);


            // Chooses the image width from the column count. Counts outside 1 to 4 leave width at
            // 0.
            switch (mColumeCount) {
                case 1:
                    width = SchoolManagerImageSizeUtil.getOneImageWidth();
                    break;
                case 2:
                    width = SchoolManagerImageSizeUtil.getTwoImageWidth();
                    break;
                case 3:
                    width = SchoolManagerImageSizeUtil.getThreeImageWidth();
                    break;
                case 4:
                    width = SchoolManagerImageSizeUtil.getFourImageWidth();
                    break;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both branches give the image a 10 dp top margin, converted to pixels with the
            // application context.
            params.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            holder.upIv.setLayoutParams(params);


        }

        // When the count is zero or less, the badge is set INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (TextUtils.isEmpty(model.getUnreadNum() + "") || model.getUnreadNum() <= 0) {
            holder.unReadNumTv.setVisibility(View.INVISIBLE);
        } else {
            holder.unReadNumTv.setVisibility(View.VISIBLE);
            // Counts above 99 are capped. For example, 150 shows "99+" while 42 shows "42".
            if (model.getUnreadNum() > 99) {
                holder.unReadNumTv.setText("99+");
            } else {
                holder.unReadNumTv.setText(model.getUnreadNum() + "");
            }
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSchoolManagerUpImageBelowTextItemClickListener != null) {
                    // The final model is passed, so the listener receives the entry bound to this
                    // row.
                    mSchoolManagerUpImageBelowTextItemClickListener.onSchoolManagerUpImageBelowTextItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setSchoolManagerUpImageBelowTextItemClickListener(SchoolManagerUpImageBelowTextItemClickListener schoolManagerUpImageBelowTextItemClickListener) {
        mSchoolManagerUpImageBelowTextItemClickListener = schoolManagerUpImageBelowTextItemClickListener;
    }

    public interface SchoolManagerUpImageBelowTextItemClickListener {
        void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean model);
    }


    class UpImageBelowTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView upIv;
        TextView belowTv, unReadNumTv;

        public UpImageBelowTextViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.schoolmanager_second_level_upImage_below_text_layout);
            upIv = (ImageView) itemView.findViewById(R.id.schoolmanager_second_level_up_image_iv);
            belowTv = (TextView) itemView.findViewById(R.id.schoolmanager_second_level_below_text_tv);
            unReadNumTv = (TextView) itemView.findViewById(R.id.schoolmanager_second_level_un_read_num_tv);

            // The inner holder reads the adapter's mColumeCount to size the row root once, at
            // creation; rebinding does not resize it.
            int upImageBelowTextWidth = SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(mColumeCount);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(upImageBelowTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(params);
        }
    }
}
