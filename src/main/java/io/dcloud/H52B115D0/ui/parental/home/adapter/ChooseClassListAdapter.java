/*
 * Shows one text row per class/student pair, labelled as class name followed by the student name
 * in parentheses. The list and context are stored as passed at construction. Each row is inflated
 * from choose_class_item_layout, and its holder keeps the row's single TextView. When a row is
 * tapped, the pair behind it is passed to the ChooseClassItemClickListener, if one has been set
 * with setChooseClassItemClickListener.
 */
package io.dcloud.H52B115D0.ui.parental.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassModel;

import java.util.List;

public class ChooseClassListAdapter extends RecyclerView.Adapter<ChooseClassListAdapter.ChooseClassViewHolder> {
    List<JxtStudentClassModel> mList;
    Context mContext;

    public ChooseClassListAdapter(Context mContext, List<JxtStudentClassModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ChooseClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseClassViewHolder holder, int position) {
        JxtStudentClassModel bean = mList.get(position);
        // Every item must have a non-null class and student, or binding the row throws; for
        // example, class "A" and student "B" give "A(B)".
        holder.commonTv.setText(bean.getJxtClass().getName()+"("+bean.getJxtStudent().getName()+")");
holder.commonTv.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so one set after the rows are bound still
        // receives taps; with no listener, taps do nothing.
        if (mChooseClassItemClickListener!=null){
            mChooseClassItemClickListener.onClassItemClick(bean);
        }
    }
});
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(@NonNull View itemView) {
            super(itemView);
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }

    }
    /**
     * Optional; stays null until setChooseClassItemClickListener is called.
     */
    ChooseClassItemClickListener mChooseClassItemClickListener;

    public void setChooseClassItemClickListener(ChooseClassItemClickListener mChooseClassItemClickListener) {
        this.mChooseClassItemClickListener = mChooseClassItemClickListener;
    }

    public interface ChooseClassItemClickListener {
        void onClassItemClick(JxtStudentClassModel bean);
    }
}
