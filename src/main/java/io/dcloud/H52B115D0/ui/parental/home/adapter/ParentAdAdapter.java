/*
 * Binds each ParentListItem of the parent home page's ad list to layout_parent_ad_item and loads
 * only the item's image into iv_ad through GlideUtil.loadImage2. BaseQuickAdapter owns the list
 * and calls convert once for each bound row, supplying mContext.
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
 * 广告
 */
public class ParentAdAdapter extends BaseQuickAdapter<ParentListItem, BaseViewHolder> {

    public ParentAdAdapter(List<ParentListItem> list){
        super(R.layout.layout_parent_ad_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentListItem menuBean) {
        GlideUtil.loadImage2(mContext, menuBean.getImg(), (ImageView) baseViewHolder.getView(R.id.iv_ad));
    }
}
