/*
 * Lists students with counts of unanswered work. Each row shows a name, an unanswered count, a
 * push count and a voice count taken from a StateHomeworkListItemModel. The holder looks up its
 * four text views by id once. Only the unanswered-count text reacts to taps, reporting the row
 * position to the listener set by setItemClickListener. mPosition starts at 0 and is read and
 * written only through its accessors.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.util.List;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

public class UnAssignRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<StateHomeworkListItemModel> mList;
    private OnItemClickListener itemClickListener;
    private int mPosition = 0;

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public UnAssignRvAdapter(Activity context, List<StateHomeworkListItemModel> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.un_assign_homework_item, parent, false);
        // onBindViewHolder casts holders back to this inner ViewHolder, so every holder this
        // adapter creates must be of that type.
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        StateHomeworkListItemModel mModel = mList.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameTv.setText(mModel.getStudentName());
        viewHolder.totalTv.setText(mModel.getNoAnswerNum());
        // Appending "" turns the numeric count into text, so setText receives a string and not an
        // int that would be read as a resource id.
        viewHolder.pushTv.setText(mModel.getPushNum() + "");
        viewHolder.callTv.setText(mModel.getVoiceNum() + "");

        viewHolder.totalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time. If rows move without being
                    // rebound, the stale index is reported.
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv, totalTv, pushTv, callTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.un_assign_item_name_tv);
            totalTv = (TextView) itemView.findViewById(R.id.un_assign_item_total_count_tv);
            pushTv = (TextView) itemView.findViewById(R.id.un_assign_item_push_count_tv);
            callTv = (TextView) itemView.findViewById(R.id.un_assign_item_call_count_tv);
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
