/*
 * Draws second-level menu cells as an image above a text label with an unread-count badge, for the
 * list handed in by the first-level adapter. Each cell's width comes from the column count given
 * at construction. Images load through Glide, scaled to fit, and tapping a cell passes its
 * ListBean to the optional click listener. Only items of type "22" get their label text and a
 * square image with a top margin; other types show just the image and the badge.
 */
package io.dcloud.H52B115D0.ui.my.adapter;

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

/**
 * 顶部图片，底部文字样式的适配器
 */

public class MySecondLevelUpImageBelowTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;
    /**
     * Passed to the size helper in the holder constructor to work out each cell's width; the
     * first-level adapter passes 5.
     */
    int mColumeCount;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;

    public MySecondLevelUpImageBelowTextAdapter(Context context,int columeCount,List<SchoolManagerMenuModel.ListBeanX.ListBean> list){
        mContext = context;
        mColumeCount = columeCount;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the width that the holder sets on rootLayout decides the
        // cell size.
        UpImageBelowTextViewHolder upImageBelowTextViewHolder = new UpImageBelowTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_second_level_up_image_below_text_layout,null));
        return  upImageBelowTextViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolManagerMenuModel.ListBeanX.ListBean model = mList.get(position);
        UpImageBelowTextViewHolder upImageBelowTextViewHolder = (UpImageBelowTextViewHolder)holder;
        setOneImageViewHolderData(upImageBelowTextViewHolder,model);
    }

    private void setOneImageViewHolderData(UpImageBelowTextViewHolder upImageBelowTextViewHolder, final SchoolManagerMenuModel.ListBeanX.ListBean model){
        RequestOptions options = new RequestOptions().fitCenter();
        // fitCenter scales the whole image into the view without cropping.
        Glide.with(mContext).asBitmap().apply(options).load(model.getImg()).into(upImageBelowTextViewHolder.upIv);

        if(model.getType().equals("22")){ //表示水平五列排布的布局
            upImageBelowTextViewHolder.belowTv.setText(model.getName());
            // Uses the same square width as the first-level right-hand image, with 10 dp converted
            // to pixels as the top margin.
            int imgViewWidth = SchoolManagerImageSizeUtil.getFiveImageWidth();
            LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(imgViewWidth,imgViewWidth);
            myParams.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(),10);
            upImageBelowTextViewHolder.upIv.setLayoutParams(myParams);
        }

        // Only a count above zero shows the badge; zero or below hides it with INVISIBLE, which
        // keeps its space in the layout.
        if (!TextUtils.isEmpty("" + model.getUnreadNum()) && model.getUnreadNum() > 0) {//有未读数据
            upImageBelowTextViewHolder.unReadNumTv.setVisibility(View.VISIBLE);
            // Counts over 99 are capped in the text: 150 shows "99+", while 7 shows "7".
            if(model.getUnreadNum() > 99){
                upImageBelowTextViewHolder.unReadNumTv.setText("99+");
            }else{
                upImageBelowTextViewHolder.unReadNumTv.setText("" + model.getUnreadNum());
            }
        } else {//无未读数据
            upImageBelowTextViewHolder.unReadNumTv.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind and captures this position's model, so a recycled
        // cell reports its current item.
        upImageBelowTextViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set.
                if(mSchoolManagerUpImageBelowTextItemClickListener != null){
                    mSchoolManagerUpImageBelowTextItemClickListener.onSchoolManagerUpImageBelowTextItemClick(model);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    class UpImageBelowTextViewHolder extends RecyclerView.ViewHolder{
        ImageView upIv;
        TextView belowTv;
        TextView unReadNumTv;
        LinearLayout rootLayout;

        public UpImageBelowTextViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.my_second_level_upImage_below_text_layout);
            upIv = itemView.findViewById(R.id.my_second_level_up_image_iv);
            belowTv = itemView.findViewById(R.id.my_second_level_below_text_tv);
            unReadNumTv = itemView.findViewById(R.id.my_second_level_un_read_num_tv);

            // The root layout's width is computed from the column count, and its height wraps the
            // content.
            int imageWidth = SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(mColumeCount);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(params);
        }
    }

    SchoolManagerUpImageBelowTextItemClickListener mSchoolManagerUpImageBelowTextItemClickListener;
    public void setSchoolManagerUpImageBelowTextItemClickListener(SchoolManagerUpImageBelowTextItemClickListener upImageBelowTextItemClickListener){
        mSchoolManagerUpImageBelowTextItemClickListener = upImageBelowTextItemClickListener;
    }
    //回调点击的某一个item
    public interface SchoolManagerUpImageBelowTextItemClickListener{
        void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean);
    }

}
