/*
 * Lays out the items of one menu group as a row of icon-over-label cells, each with an unread
 * badge, sized to fit beside a left image. onBindViewHolder hands each item to
 * setOneImageViewHolderData, which loads the icon with Glide, sets the label, shows or hides the
 * badge and attaches the click handler. The holder constructor computes the cell width once from
 * the shared image width. Clicks reach the listener set through
 * setLeftImageRightThreecolumeItemClickListener.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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

public class LeftImageRightThreeColumeRightItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;
    int mColumeCount;//设置列数

    public LeftImageRightThreeColumeRightItemAdapter(Context context, int columeCount, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        mContext = context;
        mColumeCount = columeCount;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, but the holder
        // constructor replaces them with computed ones.
        return new UpImageBelowTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_up_image_below_text_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SchoolManagerMenuModel.ListBeanX.ListBean bean = mList.get(position);

        setOneImageViewHolderData((UpImageBelowTextViewHolder) holder, bean);
    }

    private void setOneImageViewHolderData(UpImageBelowTextViewHolder holder, final SchoolManagerMenuModel.ListBeanX.ListBean model) {
        RequestOptions requestOptions = new RequestOptions().fitCenter();

        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(model.getImg())
                .into(holder.upIv);

        holder.belowTv.setText(model.getName());
        holder.belowTv.setVisibility(View.VISIBLE);
        // Only the count being above zero decides visibility, because the concatenated string
        // checked by TextUtils always has at least one character. For example, 150 shows "99+", 42
        // shows "42", and 0 hides the badge with INVISIBLE so the cell keeps its height.
        if (!TextUtils.isEmpty("" + model.getUnreadNum()) && model.getUnreadNum() > 0) {
            holder.unReadNumTv.setVisibility(View.VISIBLE);
            if (model.getUnreadNum() > 99) {
                holder.unReadNumTv.setText("99+");
            } else {
                holder.unReadNumTv.setText(model.getUnreadNum() + "");
            }
        } else {
            holder.unReadNumTv.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind to capture this position's item, and it does
        // nothing until a listener is registered.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftImageRightThreecolumeItemClickListener != null) {
                    mLeftImageRightThreecolumeItemClickListener.onLeftImageRightThreeColumeItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }


    class UpImageBelowTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView upIv;
        TextView belowTv;
        TextView unReadNumTv;

        public UpImageBelowTextViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.schoolmanager_second_level_upImage_below_text_layout);
            upIv = (ImageView) itemView.findViewById(R.id.schoolmanager_second_level_up_image_iv);
            belowTv = (TextView) itemView.findViewById(R.id.schoolmanager_second_level_below_text_tv);
            unReadNumTv = (TextView) itemView.findViewById(R.id.schoolmanager_second_level_un_read_num_tv);

            belowTv.setTextColor(Color.WHITE);

            //获取图片宽度，并初始化宽高
            int screenWidth = SchoolManagerImageSizeUtil.getOneImageWidth();

            // This is the width-to-height ratio of the background strip.
            // LeftImageRightThreeColumeViewHolder in ParentalBaseAdapter uses the same ratio and
            // formula, so the left image width computed here matches the one drawn there.
            final double imageRate = 5.18;//宽高比

            int allPadding = ScreenUtil.dp2px(YhzxApplication.getInstance(), 10) * 2;
            int imageRelativeBottom = (int) (screenWidth / imageRate) + ScreenUtil.px2dp(YhzxApplication.getInstance(), 100);
            int leftRealWidth = (int) (imageRelativeBottom * 0.92);
            // The three cells share the width left after two 10dp paddings and the left image.
            // Example: if the image width is 1036, dp2px(10) gives 20 and px2dp(100) gives 50,
            // then 1036 / 5.18 = 200. The left image is then 250 tall and 230 wide, and each cell
            // is (1036 - 40 - 230) / 3 = 255 px wide.
            int columeWidth = (screenWidth - allPadding - leftRealWidth) / 3;
            //设置根布局宽高
            LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(columeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayoutParams.gravity = Gravity.CENTER;
            rootLayout.setLayoutParams(rootLayoutParams);

            //设置图标的宽度
            int imageWidth = columeWidth / 2;
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            upIv.setLayoutParams(imageLayoutParams);
        }
    }

    LeftImageRightThreeColumeItemClickListener mLeftImageRightThreecolumeItemClickListener;

    public void setLeftImageRightThreecolumeItemClickListener(LeftImageRightThreeColumeItemClickListener leftImageRightThreecolumeItemClickListener) {
        mLeftImageRightThreecolumeItemClickListener = leftImageRightThreecolumeItemClickListener;
    }

    public interface LeftImageRightThreeColumeItemClickListener {
        void onLeftImageRightThreeColumeItemClick(SchoolManagerMenuModel.ListBeanX.ListBean model);
    }

}
