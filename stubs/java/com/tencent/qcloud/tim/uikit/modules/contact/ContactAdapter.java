// Stands in for the Tencent IM UI kit's ContactAdapter (the kit is not served): contact rows with
// an avatar and a name; with a select listener each row has a check box (one at a time in single
// select mode).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    protected List<ContactItemBean> mData;
    private ContactListView.OnSelectChangedListener mOnSelectChangedListener;
    private ContactListView.OnItemClickListener mOnItemClickListener;
    private boolean mSingleSelect;

    public ContactAdapter(List<ContactItemBean> data) {
        mData = data;
    }

    public void setDataSource(List<ContactItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(ContactListView.OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ContactListView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSingleSelectMode(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tuikit_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ContactItemBean bean = mData.get(position);
        holder.name.setText(bean.getDisplayName());
        if (TextUtils.isEmpty(bean.getAvatarurl())) {
            holder.avatar.setImageResource(R.drawable.default_head);
        } else {
            GlideEngine.loadImage(holder.avatar, bean.getAvatarurl(), null);
        }
        holder.check.setVisibility(mOnSelectChangedListener != null ? View.VISIBLE : View.GONE);
        holder.check.setChecked(bean.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isEnable()) {
                    return;
                }
                if (mOnSelectChangedListener != null) {
                    boolean selected = !bean.isSelected();
                    if (selected && mSingleSelect) {
                        for (ContactItemBean other : mData) {
                            other.setSelected(false);
                        }
                    }
                    bean.setSelected(selected);
                    mOnSelectChangedListener.onSelectChanged(bean, selected);
                    notifyDataSetChanged();
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView avatar;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.contact_check_box);
            avatar = itemView.findViewById(R.id.contact_avatar);
            name = itemView.findViewById(R.id.contact_name_tv);
        }
    }
}
