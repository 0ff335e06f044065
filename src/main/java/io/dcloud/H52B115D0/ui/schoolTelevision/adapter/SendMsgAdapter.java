/*
 * Shows a list of selectable message options, one TextView per SchoolTvImModel showing its mode
 * name. A tap toggles the single selection stored in mProcessModeClickPosition. It then passes the
 * selected model, or null when the selection was cleared, to OnMessageClickListener, and rebinds
 * all rows. After the rebind only the selected row has the highlighted colour and background.
 * resetAdapter clears the selection without calling the listener.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImModel;

import java.util.List;

public class SendMsgAdapter extends RecyclerView.Adapter<SendMsgAdapter.MyViewHolder> {
    private Context mContext;
    private List<SchoolTvImModel> mList;
    private OnMessageClickListener mOnMessageClickListener;

    /**
     * Index of the selected item, or -1 when nothing is selected.
     */
    private int mProcessModeClickPosition = -1;

    public SendMsgAdapter(Context context, List<SchoolTvImModel> list) {
        mContext = context;
        mList = list;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.school_tv_send_msg_rv_item,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set the colour and background, because a recycled holder may still carry
        // the other state.
        if (position == mProcessModeClickPosition){
            //选中
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.titleTv.setBackgroundResource(R.drawable.process_mode_checked_bg);
        }else {
            //未选中
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.process_mode_color));
            holder.titleTv.setBackgroundResource(R.color.transparent);
        }
        holder.titleTv.setText(mList.get(position).getImModeName());
        holder.titleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selection changes only inside this check, so taps do nothing until a
                // listener is set.
                if (mOnMessageClickListener != null){
                    // Tapping a new item selects it, and tapping the selected item again clears
                    // the selection. Example: with item 2 selected, tapping 2 gives -1 and the
                    // listener receives null. Tapping 0 gives 0 and the listener receives item 0.
                    if (mProcessModeClickPosition != position){
                        mProcessModeClickPosition = position;
                    }else {
                        mProcessModeClickPosition = -1;
                    }
                    mOnMessageClickListener.onMessageClick(mProcessModeClickPosition > -1 ? mList.get(mProcessModeClickPosition) : null);
                    // Rebinds every row, so the previously selected row loses its highlight.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void resetAdapter(){
        mProcessModeClickPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnMessageClickListener(OnMessageClickListener mOnMessageClickListener) {
        this.mOnMessageClickListener = mOnMessageClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.process_mode_title_tv);
        }
    }

    public interface OnMessageClickListener{
        void onMessageClick(SchoolTvImModel schoolTvImModel);
    }
}
