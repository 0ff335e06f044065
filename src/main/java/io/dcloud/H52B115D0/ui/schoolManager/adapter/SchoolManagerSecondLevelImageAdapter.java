/*
 * Shows one image per item of a sub-list. Each image is loaded as a fitCenter bitmap through
 * Glide, and tapping it reports that item to an optional listener. SchoolManagerSecondLevelAdapter
 * implements the listener interface, so it can collect these taps.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;

import java.util.List;

public class SchoolManagerSecondLevelImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;
    int mColumeCount;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;
    /**
     * Null until the setter is called; taps are ignored while it is null.
     */
    SchoolManagerImageItemClickListener mSchoolManagerImageItemClickListener;

    public SchoolManagerSecondLevelImageAdapter(Context context, int columeCount, List<SchoolManagerMenuModel.ListBeanX.ListBean> list){
        this.mContext = context;
        this.mColumeCount = columeCount;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_one_image_layout, null);
        return new OneImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so the cast in the next line always matches what
        // onCreateViewHolder returns.
        SchoolManagerMenuModel.ListBeanX.ListBean bean = mList.get(position);
        setOneImageViewHolderData((OneImageViewHolder)holder, bean);
    }

    private void setOneImageViewHolderData(OneImageViewHolder holder, final SchoolManagerMenuModel.ListBeanX.ListBean model) {
        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(model.getImg())
                .into(holder.oneImgIv);
        // A new click listener is set on every bind, so a recycled view reports the model it
        // currently shows. The listener field is read when the tap happens, not when binding.
        holder.oneImgIv.setOnClickListener(new View.OnClickListener() {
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
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Called with the tapped item only; the caller has no position.
     */
    public interface SchoolManagerImageItemClickListener{
        void onSchoolManagerImageItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean);
    }

    public void setSchoolManagerImageItemClickListener(SchoolManagerImageItemClickListener schoolManagerImageItemClickListener) {
        this.mSchoolManagerImageItemClickListener = schoolManagerImageItemClickListener;
    }

    class OneImageViewHolder extends RecyclerView.ViewHolder {
        ImageView oneImgIv;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            oneImgIv = itemView.findViewById(R.id.schoolmanager_second_level_one_image_iv);
        }


    }
}
