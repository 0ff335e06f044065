/*
 * RecyclerView adapter that shows one title per camera bean from the given list. A tap on the
 * title text is passed to an optional listener together with that row's bean.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;

import java.util.List;

public class ChooseCameraListAdapter extends RecyclerView.Adapter<ChooseCameraListAdapter.ChooseClassViewHolder> {
    public interface ChooseClassItemClickListener {
        void onClassItemClick(ClassLiveBaseModel.JxtAliyunVideoBean bean);
    }

    Context mContext;

    List<ClassLiveBaseModel.JxtAliyunVideoBean> mList;

    ChooseClassItemClickListener mChooseClassItemClickListener;

    public ChooseCameraListAdapter(Context context, List<ClassLiveBaseModel.JxtAliyunVideoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item's layout params;
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        // Assumes the list is non-null whenever getItemCount reports rows.
        final ClassLiveBaseModel.JxtAliyunVideoBean bean = mList.get(position);
        holder.commonTv.setText(bean.getTitle());

        // Only the text view is clickable, not the whole item. The bean is captured per bind, so a
        // recycled holder reports its current row.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after binding; without one,
                // taps are ignored.
                if (mChooseClassItemClickListener != null) {
                    mChooseClassItemClickListener.onClassItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an exception.
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener chooseClassItemClickListener) {
        this.mChooseClassItemClickListener = chooseClassItemClickListener;
    }
}
