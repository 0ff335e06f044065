/*
 * Renders class identities as single text rows showing the class name and hands the tapped entry
 * to ChooseItemClickListener. Only the text view takes clicks, not the whole row. The list is kept
 * as given, and a null list means zero rows.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.model.HomeClassIdentityModel;

import java.util.List;

/**
 * 首页课程表卡片的切换班级列表：列出班级名，点一行把该班交给监听
 */
public class ChooseClassListAdapter extends RecyclerView.Adapter<ChooseClassListAdapter.ChooseClassViewHolder> {
    private ChooseItemClickListener mChooseItemClickListener;
    private Context mContext;
    private List<HomeClassIdentityModel.ClassIdentity> mList;

    public ChooseClassListAdapter(Context context, List<HomeClassIdentityModel.ClassIdentity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_class_item_layout, parent, false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        // Captured per bind, so each recycled row's click points at the item bound to it now.
        final HomeClassIdentityModel.ClassIdentity bean = mList.get(position);
        holder.commonTv.setText(bean.getClassName());
        holder.commonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * May be set at any time. Each click reads the field when it happens, so rows bound earlier
     * also use a new listener.
     */
    public void setChooseItemClickListener(ChooseItemClickListener listener) {
        mChooseItemClickListener = listener;
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView commonTv;

        ChooseClassViewHolder(View itemView) {
            super(itemView);
            commonTv = (TextView) itemView.findViewById(R.id.choose_class_item_tv);
        }
    }

    public interface ChooseItemClickListener {
        void onItemClick(HomeClassIdentityModel.ClassIdentity model);
    }
}
