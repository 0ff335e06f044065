/*
 * Shows the contacts picked for sharing as a row of avatar and name items in a RecyclerView. The
 * adapter reads straight from the list given to its constructor, so the item count and each bound
 * row reflect that list at the moment the RecyclerView asks. Each holder looks up its icon and
 * name views once, and binding refills them for each position.
 */
package com.tencent.qcloud.tim.uikit.xft.share.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.List;

public class MoreUserRvAdapter extends RecyclerView.Adapter<MoreUserRvAdapter.IconViewHolder> {

    private Context mContext;

    private List<ContactItemBean> mCheckedContactList;

    public MoreUserRvAdapter(Context context, List<ContactItemBean> checkedContactList) {
        this.mContext = context;
        this.mCheckedContactList = checkedContactList;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_message_more_user_item, null);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        ContactItemBean contactItemBean = mCheckedContactList.get(position);

        // The remark is preferred and an empty or null remark falls back to the nickname, e.g.
        // remark "" and nickname "Li" shows "Li".
        String remarkOrNickName = !TextUtils.isEmpty(contactItemBean.getRemark()) ? contactItemBean.getRemark() : contactItemBean.getNickname();
        GlideEngine.loadImage(holder.userIcon, Uri.parse(contactItemBean.getAvatarurl()));
        holder.userName.setText(remarkOrNickName);
    }

    @Override
    public int getItemCount() {
        return mCheckedContactList.size();
    }

    class IconViewHolder extends RecyclerView.ViewHolder {

        ShadeImageView userIcon;

        TextView userName;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            // Forced visible once per holder, so a hidden default in the item layout never applies
            // to recycled rows.
            userIcon = itemView.findViewById(R.id.iv_item_user_icon);
            userIcon.setVisibility(View.VISIBLE);
            userName = itemView.findViewById(R.id.tv_item_user_name);
        }
    }
}
