/*
 * Shows one image per item, loaded as a fitCenter bitmap through Glide. Each image's width comes
 * from the column count, and it is fixed once when the holder is created. A tap anywhere on the
 * item's root layout reports that item to an optional listener.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;

import java.util.List;

public class SchoolManagerSecondLevelJustImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    int mColumeCount;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;
    /**
     * Null until the setter is called; taps are dropped while it is null.
     */
    SchoolManagerImageItemClickListener mSchoolManagerImageItemClickListener;

    public SchoolManagerSecondLevelJustImageAdapter(Context context, int columeCount, List<SchoolManagerMenuModel.ListBeanX.ListBean> list){
        this.mContext = context;
        this.mColumeCount = columeCount;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML do not apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_just_image_layout, null);
        return new UpImageBelowTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolManagerMenuModel.ListBeanX.ListBean bean = mList.get(position);
        // Every row uses this single holder type, so the cast in the same line always matches
        // onCreateViewHolder.
        setOneImageViewHolderData((UpImageBelowTextViewHolder)holder, bean);
    }

    private void setOneImageViewHolderData(UpImageBelowTextViewHolder holder, final SchoolManagerMenuModel.ListBeanX.ListBean model) {
        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(model.getImg())
                .into(holder.upIv);
        // The whole root layout is the tap target, not just the image. The listener is replaced on
        // each bind so a recycled row reports its current model.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSchoolManagerImageItemClickListener != null){
                    mSchoolManagerImageItemClickListener.onSchoolManagerImageItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Declared separately from the identically shaped interface in
     * SchoolManagerSecondLevelImageAdapter. As a distinct Java type, implementing one of them does
     * not satisfy the other.
     */
    public interface SchoolManagerImageItemClickListener{
        void onSchoolManagerImageItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean);
    }

    public void setSchoolManagerImageItemClickListener(SchoolManagerImageItemClickListener schoolManagerImageItemClickListener) {
        this.mSchoolManagerImageItemClickListener = schoolManagerImageItemClickListener;
    }

    /**
     * Holds the root layout, which is the tap target, and the image. There is no text view here
     * despite the class name.
     */
    class UpImageBelowTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView upIv;

        public UpImageBelowTextViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.schoolmanager_second_level_justImage_layout);
            upIv = itemView.findViewById(R.id.schoolmanager_second_level_justImage_iv);
            // Reads mColumeCount, which the constructor has already set. The width is applied once
            // per holder and kept across rebinds. The height still wraps the loaded image.
            int threeUpImageWidth = SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(mColumeCount);
            LinearLayout.LayoutParams lp = new  LinearLayout.LayoutParams(threeUpImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            upIv.setLayoutParams(lp);
        }
    }
}
