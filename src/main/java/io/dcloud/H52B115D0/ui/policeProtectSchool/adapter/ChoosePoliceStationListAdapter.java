/*
 * RecyclerView adapter that lists police stations by name using the shared single-text item
 * layout. A tap on the name text is passed to an optional listener with that station.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;

import java.util.List;

public class ChoosePoliceStationListAdapter extends RecyclerView.Adapter<ChoosePoliceStationListAdapter.ChooseClassViewHolder> {
    public interface ChooseItemClickListener {
        void onItemClick(PoliceStation bean);
    }

    Context mContext;

    List<PoliceStation> mList;

    ChooseItemClickListener mChooseItemClickListener;

    public ChoosePoliceStationListAdapter(Context context, List<PoliceStation> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is shared with the other choose adapters; only its text view is used
        // here.
        View v = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        // The list must be non-null whenever the count is non-zero.
        final PoliceStation bean = mList.get(position);
        holder.commonTv.setText(bean.getName());

        // The listener is looked up at click time, so it can be set after the list is shown.
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public void setChooseItemClickListener(ChooseItemClickListener chooseItemClickListener) {
        this.mChooseItemClickListener = chooseItemClickListener;
    }
}
