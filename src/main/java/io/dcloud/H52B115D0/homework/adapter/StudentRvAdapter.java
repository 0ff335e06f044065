/*
 * Lists students by name and phone number. Only a tap on the phone text is reported, passing that
 * student's cellphone string to the registered OnItemClickListener. Rows are bound straight from
 * the list held by reference.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.StudentModel;

import java.util.List;

/**
 * 学生列表适配器
 */

public class StudentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<StudentModel> mList;

    private int mPosition = 0;

    public interface OnItemClickListener {
        /**
         * Receives the cellphone string of the tapped row, not its position.
         */
        void onClick(String phone);
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public StudentRvAdapter(Activity context, List<StudentModel> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click closure below captures this row's student.
        final StudentModel item = mList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameTv.setText(item.getName());
        viewHolder.telTv.setText(item.getCellphone());

        // The name text has no click handler, so only the phone number reacts to taps.
        viewHolder.telTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item.getCellphone());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView telTv;

        public ViewHolder(View view) {
            super(view);

            nameTv = (TextView) view.findViewById(R.id.student_list_item_name_tv);
            telTv = (TextView) view.findViewById(R.id.student_list_item_phone_tv);
        }
    }

    /**
     * Returns the value last stored with setmPosition, which starts at 0.
     */
    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int pos) {
        mPosition = pos;
    }
}
