/*
 * Shows the processing modes for one feedback entry as chips, of which at most one is selected.
 * mProcessModeClickPosition holds the selected index, or -1 for none. A tap selects a chip, or
 * clears the selection when that chip is already selected. It then reports the chosen mode, or
 * null, with both positions to the listener and redraws every chip.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.FeedbackProcessMode;

import java.util.List;

public class ProcessModelRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Index of the owning feedback entry in the outer list; it is only passed back unchanged to
     * the listener.
     */
    private int mFeedbackListPosition;
    private List<FeedbackProcessMode> mList;
    /**
     * The initial -1 is always overwritten by the constructor's processMode argument.
     */
    private int mProcessModeClickPosition = -1;
    private OnProcessModeItemClickListener itemClickListener;
    private int mPosition = 0;
    private Activity context;

    /**
     * processMode is the index shown as selected at first; -1, or any index outside the list,
     * shows no chip selected.
     */
    public ProcessModelRvAdapter(Activity context, List<FeedbackProcessMode> mList, int feedbackListPosition, int processMode) {
        this.context = context;
        this.mList = mList;
        this.mFeedbackListPosition = feedbackListPosition;
        this.mProcessModeClickPosition = processMode;
    }
    public void setOnProcessModeItemClickListener(OnProcessModeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.process_mode_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both branches set colour and background, so a recycled holder never keeps the style of
        // its previous chip.
        if(position == mProcessModeClickPosition){
            ((ViewHolder)holder).titleTv.setTextColor(context.getResources().getColor(R.color.white));
            ((ViewHolder)holder).titleTv.setBackgroundResource(R.drawable.process_mode_checked_bg);
        }else{
            ((ViewHolder)holder).titleTv.setTextColor(context.getResources().getColor(R.color.process_mode_color));
            ((ViewHolder)holder).titleTv.setBackgroundResource(R.drawable.process_mode_uncheck_bg);
        }

        ((ViewHolder)holder).titleTv.setText(mList.get(position).getProcessModeName());

        ((ViewHolder)holder).titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing, and the selection does not change
                // either.
                if (itemClickListener != null) {
                    // For example, with chip 2 selected, tapping 2 sets -1 and reports null, while
                    // tapping 0 sets 0 and reports mList.get(0).
                    if(mProcessModeClickPosition != position){//点击其他内容
                        mProcessModeClickPosition = position;
                    }else{//点击了相同类型
                        mProcessModeClickPosition = -1;
                    }
                    itemClickListener.onProcessModeItemClick(mProcessModeClickPosition > -1 ? mList.get(mProcessModeClickPosition) : null, mFeedbackListPosition, mProcessModeClickPosition);
                    // A full refresh is needed because the previously selected chip must also be
                    // redrawn unchecked.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public interface OnProcessModeItemClickListener {

        /**
         * @param mode 选中的处理方式，取消选中时为null
         * @param feedbackListPosition 反馈意见在列表中position
         * @param processMode 处理方式在处理方式列表中的position
         */
        void onProcessModeItemClick(FeedbackProcessMode mode, int feedbackListPosition, int processMode);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.process_mode_title_tv);
        }
    }
}
