/*
 * Shows dormitory items as single-text rows, each with its title, and reports a tapped item to the
 * listener set by setChooseClassItemClickListener. The list comes from the constructor and is
 * never replaced here.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtDormitoryItemModel;

import java.util.List;

public class ChooseDormitoryListAdapter extends RecyclerView.Adapter<ChooseDormitoryListAdapter.ChooseClassViewHolder> {
    Context mContext;
    List<JxtDormitoryItemModel> mList;
    ChooseClassItemClickListener mChooseClassItemClickListener;

    /**
     * Stores the caller's list reference, so later changes to that list show only after the caller
     * notifies this adapter. A null list yields zero rows.
     */
    public ChooseDormitoryListAdapter(Context context, List<JxtDormitoryItemModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        final JxtDormitoryItemModel bean = mList.get(position);
        holder.commonTv.setText(bean.getTitle());
        // A new listener is attached on each bind so the click reports this row's bean, not the
        // one a reused holder held before.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored.
                if (mChooseClassItemClickListener != null) {
                    mChooseClassItemClickListener.onClassItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener listener) {
        this.mChooseClassItemClickListener = listener;
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder, so binds reuse it without another search.
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public interface ChooseClassItemClickListener {
        void onClassItemClick(JxtDormitoryItemModel classPolicy);
    }
}
