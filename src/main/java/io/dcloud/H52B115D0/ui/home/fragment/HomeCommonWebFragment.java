/*
 * Runs the inherited web page setup with the URL given for this tab.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

/**
 * 首页顶部标签里的网页：加载参数 home_tab_web_url 给的地址（同 JustUrlH5Fragment，带本地 Cookie）
 */
public class HomeCommonWebFragment extends JustUrlH5Fragment {

    public static final String HOME_TAB_WEB_URL = "home_tab_web_url";

    @Override
    public void initData() {
        // Copies the home_tab_web_url argument under the key jumpUrl before the inherited initData
        // runs; the arguments bundle must be set.
        getArguments().putString("jumpUrl", getArguments().getString(HOME_TAB_WEB_URL));
        super.initData();
    }
}
