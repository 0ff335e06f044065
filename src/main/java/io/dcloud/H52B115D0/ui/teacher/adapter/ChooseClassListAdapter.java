/*
 * RecyclerView adapter that shows each class bean's name in one text view per row and passes the
 * tapped bean to a registered listener. The adapter keeps the list reference it was given, so
 * callers that change that list must notify the adapter before the rows update. The listener can
 * be registered at any time, because each click reads the field when it happens.
 */
package io.dcloud.H52B115D0.ui.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;

import java.util.List;

public class ChooseClassListAdapter extends RecyclerView.Adapter<ChooseClassListAdapter.ChooseClassViewHolder>{
    /**
     * May stay null, and a tap is then ignored.
     */
    ChooseClassItemClickListener mChooseClassItemClickListener;
    Context mContext;
    List<SchoolManagerBaseModel.JxtClassBean> mList;
    public ChooseClassListAdapter(Context context,List<SchoolManagerBaseModel.JxtClassBean> list){
        this.mContext =context;
        this.mList = list;
    }
    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout,parent,false);
        ChooseClassViewHolder mViewHolder = new ChooseClassViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ChooseClassViewHolder holder, int position) {
        // Final so the click handler keeps this row's bean; a recycled holder gets a new handler
        // on every bind, so a tap never reports the bean from an earlier position.
        final  SchoolManagerBaseModel.JxtClassBean bean = mList.get(position);
        holder.commonTv.setText(bean.getName());
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChooseClassItemClickListener!=null){
                    mChooseClassItemClickListener.onClassItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, and with it mList.get, is never
        // reached.
        return mList == null?0:mList.size();
    }

    public void setChooseClassItemClickListener(ChooseClassItemClickListener mChooseClassItemClickListener){
        this.mChooseClassItemClickListener = mChooseClassItemClickListener;
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder{
        TextView commonTv;
        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            // The id must exist in choose_class_item_layout, or commonTv stays null and the first
            // setText in onBindViewHolder throws.
            commonTv = (TextView)itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public interface ChooseClassItemClickListener{
        void onClassItemClick(SchoolManagerBaseModel.JxtClassBean jxtClass);
    }
}
