/*
 * Member-centre page built on CommonH5Fragment: initView sets the relative page path, and a sticky
 * EventBus subscription reloads that page once a user with a member id is known.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.text.TextUtils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.login.model.UserModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  我的
 */
public class MineFragment extends CommonH5Fragment {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_mine;
    }

    @Override
    public void initView() {
        super.initView();
        mMineUrl = "/phoneMember/memberCenter.html";
    }

    /**
     * Sticky, so once registered the latest posted UserModel is delivered at once on the main
     * thread; an empty member id is ignored, otherwise cookies are refreshed before checkUrl loads
     * mMineUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UserModel model) {
        if (!TextUtils.isEmpty(model.getMemberId())) {
            addLocalCookie();
            checkUrl(mMineUrl);
        }
    }


}
