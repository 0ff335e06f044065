/*
 * Renders the top row of the parent home page, binding each ParentListItem's name to tv_top and
 * loading its image into iv_top with GlideUtil.loadImage2. The row layout is
 * layout_parent_top_item, passed to BaseQuickAdapter, which calls convert per row.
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
 * Top
 */
public class ParentTopAdapter extends BaseQuickAdapter<ParentListItem, BaseViewHolder> {

    public ParentTopAdapter(List<ParentListItem> list){
        super(R.layout.layout_parent_top_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentListItem menuBean) {
        baseViewHolder.setText(R.id.tv_top, menuBean.getName());
        GlideUtil.loadImage2(mContext, menuBean.getImg(), (ImageView) baseViewHolder.getView(R.id.iv_top));
    }
}
