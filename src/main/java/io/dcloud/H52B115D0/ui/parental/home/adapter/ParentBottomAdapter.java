/*
 * Shows the parent home page's bottom images as an endlessly repeating list. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back into mData. Each image
 * is loaded with GlideUtil.loadImageCorner. Clicks reach the registered OnItemClickListener with
 * the wrapped index, so callers can index straight into getData().
 */
package io.dcloud.H52B115D0.ui.parental.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.home.model.ParentListItem;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.List;

/**
 * 家长端首页
 * 底部
 */
public class ParentBottomAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ParentListItem> mData;
    private Context mContext;

    public List<ParentListItem> getData() {
        return mData;
    }

    /**
     * Stores the given list reference in place of the old one, then redraws every row.
     */
    public void setNewData(List<ParentListItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public ParentBottomAdapter(Context context, List<ParentListItem> list){
        mContext = context;
        mData = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_parent_bottom_item, parent,false);
        return new BaseViewHolder(view);
    }

    /**
     * mData must hold at least one item before any row is bound, because an empty list makes the
     * modulo divide by zero and throw ArithmeticException. Example: with 3 items, position 7 gives
     * 7 % 3 = 1, so the row shows the second item.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // the item count is unbounded, so positions wrap around the data
        int realPosition = position%mData.size();
        ParentListItem menuBean = mData.get(realPosition);

        GlideUtil.loadImageCorner(mContext, menuBean.getImg(), (ImageView) holder.getView(R.id.iv_bottom), 20);
        // setOnItemClickListener must be called before the first click, since the listener is
        // invoked without a null check.
        holder.getView(R.id.iv_bottom).setOnClickListener(v -> listener.onItemClick(v, realPosition));
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
