/*
 * Adapter that lists teachers by name, each row inflated from choose_class_item_layout. Tapping a
 * name passes that teacher's bean, not a position, to the listener set through
 * setCommonStringListItemClickListener. Taps are ignored while no listener is set.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;

import java.util.List;

public class ChooseTeacherListAdapter extends RecyclerView.Adapter<ChooseTeacherListAdapter.ChooseClassViewHolder> {
    Context mContext;
    List<ParentalHomeworkListItem.TeacherBean> mList;
    CommonStringListItemClickListener mCommonStringListItemClickListener;

    public ChooseTeacherListAdapter(Context mContext, List<ParentalHomeworkListItem.TeacherBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public ChooseTeacherListAdapter.ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps its XML layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseTeacherListAdapter.ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseTeacherListAdapter.ChooseClassViewHolder holder, int position) {
        // Captured as final so the click handler, which is replaced on every bind, reports the
        // teacher bound to this row at that bind.
        final ParentalHomeworkListItem.TeacherBean teacherBean = mList.get(position);
        holder.commonTv.setText(teacherBean.getTeacherName());

        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonStringListItemClickListener != null) {
                    mCommonStringListItemClickListener.onStringItemClick(teacherBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setCommonStringListItemClickListener(ChooseTeacherListAdapter.CommonStringListItemClickListener commonStringListItemClickListener) {
        mCommonStringListItemClickListener = commonStringListItemClickListener;
    }

    public interface CommonStringListItemClickListener {
        void onStringItemClick(ParentalHomeworkListItem.TeacherBean teacherBean);
    }


    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            // Uses the text view id choose_class_item_tv from the shared row layout.
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }
}
