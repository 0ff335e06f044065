/*
 * Adapter for a title-bar list of strings. Each row is a TextView from
 * common_titlebar_choose_class_item_layout, and a tap reports the row's position through
 * ChooseClassItemClickListener once a listener is set. It behaves like ChooseFaceListAdapter,
 * differing only in the row layout and the text view id.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class CommonTitleBarListAdapter extends RecyclerView.Adapter<CommonTitleBarListAdapter.ChooseClassViewHolder> {
    Context mContext;
    List<String> mList;
    ChooseClassItemClickListener mChooseClassItemClickListener;

    public CommonTitleBarListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView supplies default layout params for the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_titlebar_choose_class_item_layout, null);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, final int position) {

        holder.commonTv.setText(mList.get(position));

        // A new click listener replaces the old one on every bind and reports the position
        // captured at that bind.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseClassItemClickListener != null) {
                    mChooseClassItemClickListener.onClassItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener chooseClassItemClickListener) {
        mChooseClassItemClickListener = chooseClassItemClickListener;
    }

    public interface ChooseClassItemClickListener {
        void onClassItemClick(int position);
    }


    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            // Looks up choose_class_item_tv inside the title-bar row layout.
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }
}
