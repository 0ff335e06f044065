/*
 * Shows the parent home page's second tab strip, binding each ParentListItem to
 * layout_parent_tab2_item and loading only its image into iv_tab2 through GlideUtil.loadImage2.
 * BaseQuickAdapter holds the list and calls convert for every bound row.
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
 * Tab2
 */
public class ParentTab2Adapter extends BaseQuickAdapter<ParentListItem, BaseViewHolder> {

    public ParentTab2Adapter(List<ParentListItem> list){
        super(R.layout.layout_parent_tab2_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ParentListItem menuBean) {
        GlideUtil.loadImage2(mContext, menuBean.getImg(), (ImageView) baseViewHolder.getView(R.id.iv_tab2));
    }
}
