/*
 * Adapter that shows a list of strings, one TextView per row inflated from
 * choose_face_item_layout. A tap on the text reports that row's position to the listener set
 * through setChooseClassItemClickListener. Taps made before a listener is set are ignored.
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

public class ChooseFaceListAdapter extends RecyclerView.Adapter<ChooseFaceListAdapter.ChooseClassViewHolder> {
    Context mContext;
    List<String> mList;
    ChooseClassItemClickListener mChooseClassItemClickListener;

    public ChooseFaceListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ChooseFaceListAdapter.ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_face_item_layout, null);
        return new ChooseFaceListAdapter.ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseFaceListAdapter.ChooseClassViewHolder holder, final int position) {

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
            commonTv = (TextView) itemView.findViewById(R.id.choose_face_item_tv);
        }
    }
}
