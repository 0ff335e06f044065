/*
 * Shows a list of menu items, one text cell each, with the item's message above its name, and
 * hands a clicked item to a listener set from outside. onCreateViewHolder builds the only holder
 * type, onBindViewHolder fills it, and the click handler reads the listener field only when a
 * click happens, so the listener can be set before or after binding.
 */
package io.dcloud.H52B115D0.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;

import java.util.List;

public class MySecondLevelUpTextBelowTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    int mColumeCount;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mList;

    public MySecondLevelUpTextBelowTextAdapter(Context context, int columnNum, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        this.mContext = context;
        this.mColumeCount = columnNum;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpTextBelowTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_second_level_up_text_below_text_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The constructor keeps the caller's list reference, so changes made to that list show up
        // only after the RecyclerView is told to rebind.
        SchoolManagerMenuModel.ListBeanX.ListBean model = mList.get(position);
        // The cast always holds because onCreateViewHolder creates only UpTextBelowTextViewHolder,
        // whatever the viewType.
        setOneImageViewHolderData((UpTextBelowTextViewHolder) holder, model);
    }

    private void setOneImageViewHolderData(UpTextBelowTextViewHolder holder, SchoolManagerMenuModel.ListBeanX.ListBean model) {
        // Both strings share one TextView, split by a newline. For msg "3" and name "Notices" the
        // text is "3\nNotices", so the message is on the first line.
        holder.contentTv.setText(model.getMsg() + "\n" + model.getName());

        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the model stays unchanged.
                if (mSchoolManagerUpTextBelowTextItemClickListener != null) {
                    // Items without a url get their message cleared before being passed on
                    if (TextUtils.isEmpty(model.getUrl())) {
                        model.setMsg("");
                    }
                    mSchoolManagerUpTextBelowTextItemClickListener.onSchoolManagerUpTextBelowTextItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a crash, so the adapter can be built before data
        // arrives.
        return mList == null ? 0 : mList.size();
    }


    class UpTextBelowTextViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        public UpTextBelowTextViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.my_second_level_text_tv);
        }
    }

    SchoolManagerUpTextBelowTextItemClickListener mSchoolManagerUpTextBelowTextItemClickListener;
    public void setSchoolManagerUpTextBelowTextItemClickListener(SchoolManagerUpTextBelowTextItemClickListener listener){
        mSchoolManagerUpTextBelowTextItemClickListener = listener;
    }
    public interface  SchoolManagerUpTextBelowTextItemClickListener{
        void onSchoolManagerUpTextBelowTextItemClick ( SchoolManagerMenuModel.ListBeanX.ListBean listBean);

    }
}
