/*
 * Adds nothing to HomeImageRvAdapter: the cells are the same, and a tap opens the pager at the
 * tapped image in the same way.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;

import java.util.List;

/**
 * 首页推荐（旧版）多图条目的图片列表：点一张图从这张起大图浏览全部图片（与家校圈动态的图片列表相同）
 */
public class HomeMoreImageRvAdapter extends HomeImageRvAdapter {

    public HomeMoreImageRvAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }
}
