/*
 * Shows a list of subject name strings as tappable labels and highlights the one whose index
 * equals mPosition with a filled background and white text. A tap only reports the row's position
 * to the OnItemClickListener; nothing here changes mPosition, so moving the highlight needs the
 * host to call setmPosition and then refresh the adapter.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class KemuRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<String> mList;
    /**
     * Starts at 0, so the first subject is highlighted until the host picks another.
     */
    private int mPosition = 0;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public KemuRvAdapter(Activity context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assign_kemu_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.kemuNameTv.setText(mList.get(position));
        viewHolder.kemuNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        // Each bind sets both background and text color in either branch, so a recycled row never
        // keeps the other state's look.
        if (position == getmPosition()) {
            viewHolder.kemuNameTv.setBackgroundResource(R.drawable.assign_luyin_bg);
            viewHolder.kemuNameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.kemuNameTv.setBackgroundResource(R.drawable.assign_luyin_normal_bg);
            viewHolder.kemuNameTv.setTextColor(context.getResources().getColor(R.color.assing_homework_content_color));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Only stores the index; no notify call is made here, so rows already on screen keep their old
     * highlight until they are rebound.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView kemuNameTv;

        public ViewHolder(final View itemView) {
            super(itemView);
            kemuNameTv = itemView.findViewById(R.id.kemu_item_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
