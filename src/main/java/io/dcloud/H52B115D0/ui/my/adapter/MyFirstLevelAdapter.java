/*
 * Builds a vertical list of menu sections from ListBeanX items, each with a title and a
 * five-column grid of children drawn by a nested second-level adapter. The section's string type
 * picks the layout. Type "21" uses the text-over-text grid plus an optional right-hand panel from
 * its special object; type "22" uses the image-over-text grid with the panel hidden. Clicks from
 * either nested adapter and from the right panel reach the single SchoolManagerItemClickListener
 * as a ListBean, so that listener has to be set before any tap.
 */
package io.dcloud.H52B115D0.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;

import java.util.List;

public class MyFirstLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        MySecondLevelUpImageBelowTextAdapter.SchoolManagerUpImageBelowTextItemClickListener,MySecondLevelUpTextBelowTextAdapter.SchoolManagerUpTextBelowTextItemClickListener{
    Context mContext;
    List<SchoolManagerMenuModel.ListBeanX> mBeanXList;

    /**
     * View type codes returned by getItemViewType. Any other section type gives the default 0, for
     * which binding sets only the title and the layout manager.
     */
    private static final int FIRST_LEVEL_TYPE_UP_IMAGE_BELOW_TEXT_FIVE_COLUME = 34;//一级菜单的五列的顶部图片和底部文字
    private static final int FIRST_LEVEL_TYPE_STUDY_COLLECT = 33;

    public MyFirstLevelAdapter(Context context,List<SchoolManagerMenuModel.ListBeanX> gridList){
        mContext = context;
        mBeanXList = gridList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the view type is kept in the holder because binding reads it
        // back from there.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_first_level_layout,null));
        viewHolder.setViewType(viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolManagerMenuModel.ListBeanX beanX = mBeanXList.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The view type recorded at creation decides how the section is filled; holders are reused
        // only for the same type, so it matches this item.
        setDynamicTableViewHolderData(myViewHolder,beanX,myViewHolder.getViewType());
    }

     private void setDynamicTableViewHolderData(MyViewHolder myViewHolder,final SchoolManagerMenuModel.ListBeanX model, int viewType){
         myViewHolder.titleTv.setText(model.getName());
         if(viewType == FIRST_LEVEL_TYPE_STUDY_COLLECT){
             // A new child adapter is built on every bind over the section's own list, with 5
             // passed as its column count.
             MySecondLevelUpTextBelowTextAdapter upTextBelowTextAdapter = new MySecondLevelUpTextBelowTextAdapter(mContext,5,model.getList());
             myViewHolder.contentRv.setAdapter(upTextBelowTextAdapter);
             upTextBelowTextAdapter.setSchoolManagerUpTextBelowTextItemClickListener(this);
             // Shown first, then hidden again below when the section has no special object.
             myViewHolder.rightLayout.setVisibility(View.VISIBLE);
             if(model.getSpecialObj() != null){
                 RequestOptions options = new RequestOptions().fitCenter();
                 Glide.with(mContext).asBitmap().apply(options).load(model.getSpecialObj().getImg()).into(myViewHolder.rightIv);

                 myViewHolder.rightTv.setText(model.getSpecialObj().getName());

                 myViewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // Copies the special object into a new ListBean so the outer listener
                         // receives the same type as ordinary grid clicks.
                         SchoolManagerMenuModel.ListBeanX.ListBean listBean = new SchoolManagerMenuModel.ListBeanX.ListBean();
                         listBean.setName(model.getSpecialObj().getName());
                         listBean.setUrl(model.getSpecialObj().getUrl());
                         listBean.setMsg(model.getSpecialObj().getMsg());
                         listBean.setImg(model.getSpecialObj().getImg());
                         listBean.setList(model.getSpecialObj().getList());
                         listBean.setType(model.getSpecialObj().getType());
                         mSchoolManagerItemClickListener.onSchoolManagerItemClick(listBean);
                     }
                 });
             }else{
                 myViewHolder.rightLayout.setVisibility(View.GONE);
             }
         }else if(viewType == FIRST_LEVEL_TYPE_UP_IMAGE_BELOW_TEXT_FIVE_COLUME){
             MySecondLevelUpImageBelowTextAdapter upImageBelowTextAdapter = new MySecondLevelUpImageBelowTextAdapter(mContext,5,model.getList());
             myViewHolder.contentRv.setAdapter(upImageBelowTextAdapter);
             upImageBelowTextAdapter.setSchoolManagerUpImageBelowTextItemClickListener(this);
             myViewHolder.rightLayout.setVisibility(View.GONE);
         }

         // Five columns, matching the count given to both child adapters; for example, 7 children
         // lay out as a row of 5 and a row of 2.
         GridLayoutManager schoolManagerManager = new GridLayoutManager(mContext,5);
         myViewHolder.contentRv.setLayoutManager(schoolManagerManager);

     }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown instead of failing.
        return mBeanXList == null ? 0 : mBeanXList.size();
    }


    @Override
    public int getItemViewType(int position) {
        SchoolManagerMenuModel.ListBeanX beanX = mBeanXList.get(position);
        // Type strings are compared by value: "21" maps to 33 and "22" maps to 34.
        if (beanX.getType().equals("21")) {
            return FIRST_LEVEL_TYPE_STUDY_COLLECT;
        } else if (beanX.getType().equals("22")) { //一级菜单的水平摆放的五列布局GridLayoutManager
            return FIRST_LEVEL_TYPE_UP_IMAGE_BELOW_TEXT_FIVE_COLUME;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onSchoolManagerUpTextBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean) {
        // Both child callbacks pass the ListBean straight through, so the outer listener cannot
        // tell which grid it came from.
        mSchoolManagerItemClickListener.onSchoolManagerItemClick(listBean);
    }

    @Override
    public void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean) {
        mSchoolManagerItemClickListener.onSchoolManagerItemClick(listBean);
    }

    SchoolManagerItemClickListener mSchoolManagerItemClickListener;
    public void setSchoolManagerItemClickListener(SchoolManagerItemClickListener schoolManagerItemClickListener){
        mSchoolManagerItemClickListener = schoolManagerItemClickListener;
    }
    //回调点击的某一个item
    public interface SchoolManagerItemClickListener{
        void onSchoolManagerItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean);
    }

    /**
     * Holds the section's views plus the view type handed over from onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv;
        RecyclerView contentRv;
        LinearLayout contentLayout;
        LinearLayout rightLayout;
        ImageView rightIv;
        TextView rightTv;

        int viewType;

        public MyViewHolder(View itemView) {
            super(itemView);
           titleTv = itemView.findViewById(R.id.my_first_level_title_tv);
           contentRv = itemView.findViewById(R.id.my_first_level_rv);
           contentLayout = itemView.findViewById(R.id.my_first_level_content_layout);
           rightLayout = itemView.findViewById(R.id.my_first_level_right_layout);
           rightIv = itemView.findViewById(R.id.my_first_level_iv);
           rightTv = itemView.findViewById(R.id.my_first_level_tv);

           // The right image is made square at the width used for five-column images, giving it
           // the same size as the grid images.
           int imageViewWidth = SchoolManagerImageSizeUtil.getFiveImageWidth();
           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
           rightIv.setLayoutParams(params);
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
