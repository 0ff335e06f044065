/*
 * Binds menu items to grid cells that show an image above a label plus an unread badge, and sizes
 * each cell through itemWidth(), which subclasses override while reusing everything else.
 * onCreateViewHolder inflates a cell, and ItemViewHolder fixes its width once. onBindViewHolder
 * then fills in the image, text and badge for each position. Taps go to whichever listener is set
 * at the moment of the tap.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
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

/**
 * 一左三右中右侧的菜单格子：宽度与左侧块相同（按 mSize 等分），上图下文字。
 * 另两种上图下文字格子（SchoolManagerSecondLevelUpImageBelowTextAdapter、SecondLevelAskUpImageBelowTextAdapter）
 * 用这里的绑定，只换格子宽度 itemWidth() 和各自的点击回调
 */
public class SchoolManagerSecondLevelOneThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Input to itemWidth(). Here it goes to SchoolManagerImageSizeUtil, while
     * SecondLevelAskUpImageBelowTextAdapter treats it as a pixel width.
     */
    int mSize;
    /**
     * Kept by reference, so changes to the caller's list show once the adapter is notified; a null
     * list counts as empty in getItemCount.
     */
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;
    /**
     * Null until a setter is called; taps are ignored while it is null.
     */
    SchoolManagerOneThreeItemClickListener mListener;

    public SchoolManagerSecondLevelOneThreeAdapter(Context context, int size, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        mContext = context;
        mSize = size;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are dropped; ItemViewHolder
        // replaces them with a fixed width.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_up_image_below_text_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below keeps this item. This line assumes mList is non-null
        // whenever getItemCount is above 0.
        final SchoolManagerMenuModel.ListBeanX.ListBean model = mList.get(position);
        ItemViewHolder h = (ItemViewHolder) holder;
        Glide.with(mContext).asBitmap().apply(new RequestOptions().fitCenter()).load(model.getImg()).into(h.upIv);
        h.belowTv.setText(model.getName());
        // 未读数大于0才显示角标，超过99显示99+
        if (model.getUnreadNum() > 0) {
            h.unReadNumTv.setVisibility(View.VISIBLE);
            // For example, a count of 150 shows "99+" and a count of 7 shows "7".
            h.unReadNumTv.setText(model.getUnreadNum() > 99 ? "99+" : "" + model.getUnreadNum());
        } else {
            // INVISIBLE keeps the badge's space so every cell has the same layout; it also hides a
            // badge left on a recycled holder.
            h.unReadNumTv.setVisibility(View.INVISIBLE);
        }
        // Each bind replaces the listener that a recycled holder had. mListener is read at tap
        // time, so a listener set after binding still gets taps.
        h.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSchoolManagerOneThreeItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setSchoolManagerOneThreeItemClickListener(SchoolManagerOneThreeItemClickListener listener) {
        mListener = listener;
    }

    public interface SchoolManagerOneThreeItemClickListener {
        void onSchoolManagerOneThreeItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView upIv;
        TextView belowTv;
        TextView unReadNumTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.schoolmanager_second_level_upImage_below_text_layout);
            upIv = itemView.findViewById(R.id.schoolmanager_second_level_up_image_iv);
            belowTv = itemView.findViewById(R.id.schoolmanager_second_level_below_text_tv);
            unReadNumTv = itemView.findViewById(R.id.schoolmanager_second_level_un_read_num_tv);
            // Runs once per holder. itemWidth() dispatches to the subclass override, so each
            // adapter sets its own cell width without changing the binding code.
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Default width for the one-left, three-right layout, derived from mSize; subclasses override
     * it.
     */
    int itemWidth() {
        return SchoolManagerImageSizeUtil.getOneThreeItemWidth(mSize);
    }
}
