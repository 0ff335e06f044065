/*
 * Menu cells that split a pixel width three ways, reusing the base adapter's inflation, binding
 * and badge logic.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;

import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;

import java.util.List;

/**
 * 背景图右侧三列的菜单格子：mSize 是三列网格的总宽度（像素），上图下文字
 */
public class SecondLevelAskUpImageBelowTextAdapter extends SchoolManagerSecondLevelOneThreeAdapter {

    public SecondLevelAskUpImageBelowTextAdapter(Context context, int size, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        super(context, size, list);
    }

    @Override
    int itemWidth() {
        // Integer division drops the remainder: 1000 px gives 333 per cell, so 1 px goes unused.
        return mSize / 3;
    }

    public void setSchoolManagerUpImageBelowTextItemClickListener(AskUpImageBelowTextItemClickListener listener) {
        // As in the base adapter, the method reference evaluates listener at once, so it must be
        // non-null.
        setSchoolManagerOneThreeItemClickListener(listener::onAskUpImageBelowTextItemClick);
    }

    public interface AskUpImageBelowTextItemClickListener {
        void onAskUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean);
    }
}
