/*
 * Binds a list of Baidu location Pois into rows that show name and address, and reports the tapped
 * Poi to an optional ItemClickListener. The list is kept by reference, so the owner changes it and
 * notifies the adapter. A null list shows no rows.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.Poi;

import io.dcloud.H52B115D0.R;

import java.util.List;

/**
 * 发家校圈选“所在位置”：当前位置附近的地点（名称和地址），点一行把该地点交给监听
 */
public class AddHSCLocationRvAdapter extends RecyclerView.Adapter<AddHSCLocationRvAdapter.LocationViewHolder> {
    private Activity mActivity;
    private List<Poi> mList;
    private ItemClickListener mItemClickListener;

    public AddHSCLocationRvAdapter(Activity activity, List<Poi> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_add_hsc_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // The poi is captured per bind, so a click reports this row's item. The listener is set
        // again each time a recycled holder is rebound.
        final Poi poi = mList.get(position);
        holder.nameTv.setText(poi.getName());
        holder.addressTv.setText(poi.getAddr());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no listener is set.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView addressTv;

        LocationViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.location_name_tv);
            addressTv = (TextView) itemView.findViewById(R.id.location_address_tv);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Poi poi);
    }
}
