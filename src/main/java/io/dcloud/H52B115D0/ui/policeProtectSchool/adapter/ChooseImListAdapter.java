/*
 * RecyclerView adapter that shows one row per ImGroup, with its name and an optional unread badge.
 * A tap anywhere on the row is passed to an optional listener with that group.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;

import java.util.List;

public class ChooseImListAdapter extends RecyclerView.Adapter<ChooseImListAdapter.ChooseClassViewHolder> {
    public interface ChooseClassItemClickListener {
        void onClassItemClick(ImGroup bean);
    }

    Context mContext;

    List<ImGroup> mList;

    /**
     * When false, the badge is hidden for every row regardless of counts.
     */
    private boolean ifShowUnRead;

    ChooseClassItemClickListener mChooseClassItemClickListener;

    public ChooseImListAdapter(Context context, List<ImGroup> list,boolean ifShowUnRead) {
        this.mContext = context;
        this.mList = list;
        this.ifShowUnRead = ifShowUnRead;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes of the item's root view are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.choose_im_item_layout, null);
        return new ChooseClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        final ImGroup bean = mList.get(position);
        // A null entry binds nothing, so the holder keeps the text, badge and listener of its
        // previous row.
        if(bean != null){
            holder.commonTv.setText(bean.getName());
            // Examples: a count of 5 shows "5", 150 shows "99+", and 0 hides the badge.
            if(ifShowUnRead && bean.getUnReadCount() > 0){
                holder.un_read_count_tv.setVisibility(View.VISIBLE);
                String count = bean.getUnReadCount() + "";
                if(bean.getUnReadCount() > 99){
                    count = "99+";
                }
                holder.un_read_count_tv.setText(count);
            }else{
                // Hiding explicitly is needed because holders are reused and may still show an
                // earlier badge.
                holder.un_read_count_tv.setVisibility(View.GONE);
            }
            // The whole row layout takes the click, not just the name text.
            holder.choose_im_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChooseClassItemClickListener != null) {
                        mChooseClassItemClickListener.onClassItemClick(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;
        TextView un_read_count_tv;
        RelativeLayout choose_im_item_layout;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = itemView.findViewById(R.id.choose_class_item_tv);
            un_read_count_tv = itemView.findViewById(R.id.un_read_count_tv);
            choose_im_item_layout = itemView.findViewById(R.id.choose_im_item_layout);
        }
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener chooseClassItemClickListener) {
        this.mChooseClassItemClickListener = chooseClassItemClickListener;
    }
}
