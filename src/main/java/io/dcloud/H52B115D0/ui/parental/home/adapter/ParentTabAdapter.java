/*
 * Binds each home-page tab's name, icon and unread-count badge from a ParentListItem, with one
 * convert call per row.
 */
package io.dcloud.H52B115D0.ui.parental.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.home.model.ParentListItem;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.List;

/**
 * 家长端首页
 * Tab
 */
public class ParentTabAdapter extends BaseQuickAdapter<ParentListItem, BaseViewHolder> {

    public ParentTabAdapter(List<ParentListItem> list){
        super(R.layout.layout_parent_tab_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentListItem menuBean) {
        baseViewHolder.setText(R.id.tv_tab, menuBean.getName());
        // Concatenating with an empty string selects the CharSequence overload of setText, because
        // passing the int directly would be read as a string resource id.
        baseViewHolder.setText(R.id.tv_msg_count, "" + menuBean.getUnreadNum());
        // The badge is visible only for counts above zero and is removed from the layout at zero
        // or below.
        baseViewHolder.setGone(R.id.tv_msg_count, menuBean.getUnreadNum() > 0);
        GlideUtil.loadImage2(mContext, menuBean.getImg(), (ImageView) baseViewHolder.getView(R.id.iv_tab));
    }
}
