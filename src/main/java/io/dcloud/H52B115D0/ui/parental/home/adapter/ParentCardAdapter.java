/*
 * Fills each card row of the parent home page from a ParentListItem. getMsg() goes into tv_card,
 * and getImg() is loaded into iv_card with GlideUtil.loadImage2. BaseQuickAdapter keeps the list
 * and calls convert for every bound row, with mContext taken from the base class.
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
 * card
 */
public class ParentCardAdapter extends BaseQuickAdapter<ParentListItem, BaseViewHolder> {

    public ParentCardAdapter(List<ParentListItem> list){
        super(R.layout.layout_parent_card_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentListItem menuBean) {
        baseViewHolder.setText(R.id.tv_card, menuBean.getMsg());
        GlideUtil.loadImage2(mContext, menuBean.getImg(), (ImageView) baseViewHolder.getView(R.id.iv_card));
    }
}
