/*
 * RecyclerView adapter that shows each string of a list in a choose_class_item_layout row and
 * passes a tap on a row's text, with that string, to an optional listener.
 */
package io.dcloud.H52B115D0.base.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class CommonStringListAdapter extends RecyclerView.Adapter<CommonStringListAdapter.ChooseClassViewHolder> {
    Context mContext;
    /**
     * The list is held by reference, so later changes show after a notify call; a null list shows
     * no rows.
     */
    List<String> mList;
    CommonStringListItemClickListener mCommonStringListItemClickListener;

    public CommonStringListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        ChooseClassViewHolder classViewHolder = new ChooseClassViewHolder(inflate);
        return classViewHolder;
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        // The string is captured per bind, so a recycled row reports the string it currently
        // shows.
        final String str = mList.get(position);
        holder.commonTv.setText(str);
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies; with
                // none set, taps are ignored.
                if (mCommonStringListItemClickListener != null) {
                    mCommonStringListItemClickListener.onStringItemClick(str);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public interface CommonStringListItemClickListener{
        void onStringItemClick(String str);
    }

    public void setCommonStringListItemClickListener(CommonStringListItemClickListener commonStringListItemClickListener) {
        mCommonStringListItemClickListener = commonStringListItemClickListener;
    }
}
