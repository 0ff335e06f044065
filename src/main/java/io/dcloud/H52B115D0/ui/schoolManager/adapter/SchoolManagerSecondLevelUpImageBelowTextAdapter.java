/*
 * Menu cells sized by getThreeUpImageBelowTextWidth(mSize) instead of the one-three width;
 * inflation, binding, badge and tap handling all come from
 * SchoolManagerSecondLevelOneThreeAdapter.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;

import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;

import java.util.List;

/**
 * 上图下文字的菜单格子（mSize 列铺满屏幕），带未读角标
 */
public class SchoolManagerSecondLevelUpImageBelowTextAdapter extends SchoolManagerSecondLevelOneThreeAdapter {

    public SchoolManagerSecondLevelUpImageBelowTextAdapter(Context context, int size, List<SchoolManagerMenuModel.ListBeanX.ListBean> list) {
        super(context, size, list);
    }

    @Override
    int itemWidth() {
        return SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(mSize);
    }

    public void setSchoolManagerUpImageBelowTextItemClickListener(SchoolManagerUpImageBelowTextItemClickListener listener) {
        // Adapts this screen's listener to the base interface with a method reference, so the base
        // bind path calls it. The receiver is evaluated here, so a null listener throws at this
        // call.
        setSchoolManagerOneThreeItemClickListener(listener::onSchoolManagerUpImageBelowTextItemClick);
    }

    public interface SchoolManagerUpImageBelowTextItemClickListener {
        void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean);
    }
}
