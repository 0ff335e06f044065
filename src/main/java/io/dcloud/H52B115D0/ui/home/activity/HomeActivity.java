/*
 * Hosts the four bottom tabs and two kinds of overlay page in one content container, switching
 * between them with hide and show transactions instead of replacing them. Tab fragments are
 * created lazily and cached in mTabFragments. An H5 page or a role page can sit over the home tab,
 * and mShowingFragment tracks whichever is visible so the next showFragment knows what to hide.
 * Launch and onNewIntent both go through openTab, which reads the open_tab extra. Login changes
 * arrive over EventBus and rebuild the contact tab, and a SoundPool preloads three prompts that
 * openSound plays by constant.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.LoginBaseActivity;
import io.dcloud.H52B115D0.ui.home.fragment.CommonH5Fragment;
import io.dcloud.H52B115D0.ui.home.fragment.HomeSchoolCircleFragment;
import io.dcloud.H52B115D0.ui.home.fragment.MessageChatFragment;
import io.dcloud.H52B115D0.ui.home.fragment.MessageContactFragment;
import io.dcloud.H52B115D0.ui.home.fragment.MineFragment;
import io.dcloud.H52B115D0.ui.home.model.UserClickHomeModel;
import io.dcloud.H52B115D0.ui.home.util.BottomNavigationUtil;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部导航（首页、消息、通讯录、我的）和侧边菜单。
 * open_tab：0 首页；-1 打开 jumpUrl 的H5页；-2 学校管理、-3 老师、-4 家长的板块（盖在首页标签上）。
 */
public class HomeActivity extends LoginBaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /** 板块未开通的提示音（openSound 的参数） */
    public static final int JIAOSHI_BANKUAI_WEIKAITONG = 1;
    public static final int JIAZHANG_BANKUAI_WEIKAITONG = 2;
    public static final int XIAOLINGDAO_BANKUAI_WEIKAITONG = 3;

    /**
     * Tab positions match the order the items are added to the bottom bar in initView, and they
     * index mTabFragments.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_CONTACT = 2;
    private static final int TAB_MINE = 3;

    DrawerLayout mDrawerLayout;
    BottomNavigationBar mBottomNavigationBar;
    TextView mDrawerNameTv;
    TextView mDrawerLoginTv;

    /**
     * Filled lazily by getTabFragment. A null slot means the tab has not been built yet or was
     * dropped for rebuilding, as onMessageEvent does with the contact tab.
     */
    private final Fragment[] mTabFragments = new Fragment[4];
    private int mCurrentTab = TAB_HOME;
    /**
     * The fragment visible in home_content_layout. showFragment hides it before showing another,
     * and removeFragment clears it when it removes that fragment.
     */
    private Fragment mShowingFragment;
    private CommonH5Fragment mH5Fragment;
    /**
     * Page to return to when the H5 page closes; null falls back to the current tab.
     */
    private Fragment mH5FromFragment;

    private SoundPool mSoundPool;
    /**
     * Maps the public prompt constants to ids returned by SoundPool.load. A missing key reads as
     * 0, which openSound treats as not loaded.
     */
    private final SparseIntArray mSoundIds = new SparseIntArray();

    @Override
    public int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so UserModel events reach the drawer and
        // the contact tab for the activity's whole life.
        EventBus.getDefault().register(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);
        mBottomNavigationBar = (BottomNavigationBar) findViewById(R.id.home_bottom_navigation_bar);
        mDrawerNameTv = (TextView) findViewById(R.id.home_drawer_name_tv);
        mDrawerLoginTv = (TextView) findViewById(R.id.home_drawer_login_tv);

        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setActiveColor(R.color.common_titlebar_bg).setInActiveColor(R.color.text2);
        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.home_tab_home, R.string.home_tab_home))
                .addItem(new BottomNavigationItem(R.mipmap.home_tab_message, R.string.home_tab_message))
                .addItem(new BottomNavigationItem(R.mipmap.home_tab_contact, R.string.home_tab_contact))
                .addItem(new BottomNavigationItem(R.mipmap.home_tab_mine, R.string.home_tab_mine))
                .setFirstSelectedPosition(TAB_HOME)
                .initialise();
        BottomNavigationUtil.setBottomNavigationItem(this, mBottomNavigationBar, 4, 24);
        initSoundPool();
    }

    @Override
    public void initData() {
        showDrawerUser();
        // With an open_tab extra the launch goes straight to the requested page; otherwise the
        // home tab, mCurrentTab's initial value, is shown.
        if (getIntent().hasExtra("open_tab")) {
            openTab(getIntent());
        } else {
            showCurrentTabFragment();
        }
        // 已登录：启动时登录腾讯IM，失败时用保存的账号密码重新登录
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getUserId())) {
            autoLoginIm();
        }
    }

    @Override
    public void initListener() {
        mBottomNavigationBar.setTabSelectedListener(this);
        mDrawerLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes first, then the login state decides: a logged-in user is
                // logged out, otherwise the login screen opens. showDrawerUser set the label to
                // match.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                if (LoginActivity.isLogin()) {
                    LoginActivity.logout();
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the new extras instead of the
        // launch ones.
        setIntent(intent);
        openTab(intent);
    }

    private void openTab(Intent intent) {
        // onNewIntent calls this for every new intent; without the extra the current page stays as
        // it is.
        if (!intent.hasExtra("open_tab")) {
            return;
        }
        int openTab = intent.getIntExtra("open_tab", 0);
        // -1 leaves the tab selection alone and only overlays the page; an empty URL does nothing.
        if (openTab == -1) {
            String url = intent.getStringExtra(WEB_URL);
            if (!TextUtils.isEmpty(url)) {
                homeFragmentStartH5Fragment(url, null);
            }
            return;
        }
        // 0：首页
        mCurrentTab = TAB_HOME;
        // false keeps the bar from firing onTabSelected, which would call showCurrentTabFragment
        // while this method is deciding what to show.
        mBottomNavigationBar.selectTab(TAB_HOME, false);
        if (openTab == -2 || openTab == -3 || openTab == -4) {
            // 当前身份：所在板块的主页（视频详情据此给家长 直播|简介、其他人 直播|统计）
            SharedPreferencesUtil.setCurrentIdentity(openTab == -4 ? "/phoneMemberJxt/classIndex.html" : openTab == -3 ? "/phoneJxt/classIndex.html" : "/local/myApplication.html");
            // For example, open_tab -3 stores the teacher page path and shows a new
            // TeacherHomeFragment. A new instance is built on every call, and showRoleFragment
            // removes the previous one.
            showRoleFragment(openTab == -2 ? new io.dcloud.H52B115D0.ui.schoolManager.fragment.SchoolManagerFragment()
                    : openTab == -3 ? new io.dcloud.H52B115D0.ui.teacher.fragment.TeacherHomeFragment()
                    : new io.dcloud.H52B115D0.ui.parental.home.fragment.ParentalFragmentNew());
            return;
        }
        // Any other value, including 0, shows the home tab with no overlay.
        showCurrentTabFragment();
    }

    /** -2 学校管理、-3 老师、-4 家长的板块：盖在首页标签上，板块里返回或出错时回到当前标签 */
    private Fragment mRoleFragment;

    private void showRoleFragment(Fragment fragment) {
        // Role and H5 pages share one overlay slot. Clearing both first leaves at most one role
        // fragment added and no H5 page.
        removeH5Fragment();
        if (mRoleFragment != null) {
            removeFragment(mRoleFragment);
        }
        mRoleFragment = fragment;
        showFragment(fragment);
    }

    private Fragment getTabFragment(int tab) {
        // Any position not matched below, including TAB_HOME, gets the home-school circle
        // fragment.
        if (mTabFragments[tab] == null) {
            switch (tab) {
                case TAB_MESSAGE:
                    mTabFragments[tab] = new MessageChatFragment();
                    break;
                case TAB_CONTACT:
                    mTabFragments[tab] = new MessageContactFragment();
                    break;
                case TAB_MINE:
                    mTabFragments[tab] = new MineFragment();
                    break;
                default:
                    mTabFragments[tab] = new HomeSchoolCircleFragment();
                    break;
            }
        }
        return mTabFragments[tab];
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the previous fragment's state, so returning to a tab
        // does not rebuild it.
        if (mShowingFragment != null && mShowingFragment != fragment) {
            transaction.hide(mShowingFragment);
        }
        // An already-added fragment is only shown, because adding the same fragment twice throws.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.home_content_layout, fragment);
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from
        // onNewIntent or an EventBus callback, at the cost of the change not being saved.
        transaction.commitAllowingStateLoss();
        mShowingFragment = fragment;
    }

    /**
     * 显示当前底部标签的页面（关闭盖在上面的H5页）
     */
    public void showCurrentTabFragment() {
        // Only the H5 overlay is removed. A role fragment stays added but is hidden behind the
        // tab.
        removeH5Fragment();
        showFragment(getTabFragment(mCurrentTab));
    }

    /**
     * 在首页里打开H5页，返回时回到打开它的页面
     */
    public void homeFragmentStartH5Fragment(String url, Fragment fragment) {
        removeH5Fragment();
        // fragment may be null, as when openTab opens a URL; back then returns to the current tab.
        mH5FromFragment = fragment;
        mH5Fragment = new CommonH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putBoolean(CommonH5Fragment.SHOW_BACK_IV, true);
        mH5Fragment.setArguments(bundle);
        showFragment(mH5Fragment);
    }

    private void removeH5Fragment() {
        if (mH5Fragment != null) {
            removeFragment(mH5Fragment);
            mH5Fragment = null;
        }
    }

    /** 移除一个板块；返回它是否正在显示 */
    private boolean removeFragment(Fragment fragment) {
        // Clearing mShowingFragment stops the next showFragment from hiding a removed fragment.
        // The return value tells the caller to show something in its place.
        boolean showing = mShowingFragment == fragment;
        if (showing) {
            mShowingFragment = null;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        return showing;
    }

    /**
     * H5页点了返回（网页已不能后退）
     */
    public void onH5ClickTitleBarBack() {
        Fragment from = mH5FromFragment;
        // Read and cleared at once, so each H5 page returns to its opener only once.
        mH5FromFragment = null;
        // If the opener is no longer added, for example because a new role page replaced it, the
        // current tab is shown instead.
        if (from != null && from.isAdded()) {
            removeH5Fragment();
            showFragment(from);
            // 回到板块时刷新有未读消息的菜单
            if (from instanceof io.dcloud.H52B115D0.ui.schoolManager.fragment.SchoolManagerFragment) {
                ((io.dcloud.H52B115D0.ui.schoolManager.fragment.SchoolManagerFragment) from).reBackSchoolManagerFragment();
            } else if (from instanceof io.dcloud.H52B115D0.ui.teacher.fragment.TeacherHomeFragment) {
                ((io.dcloud.H52B115D0.ui.teacher.fragment.TeacherHomeFragment) from).reBackTeacherFragment();
            } else if (from instanceof io.dcloud.H52B115D0.ui.parental.home.fragment.ParentalFragmentNew) {
                ((io.dcloud.H52B115D0.ui.parental.home.fragment.ParentalFragmentNew) from).reBackParentalFragment();
            }
        } else {
            showCurrentTabFragment();
        }
    }

    /**
     * 打开或关闭侧边菜单
     */
    public void operateDrawLayout() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Refreshed on every open, so the name and the login label match the latest login
            // state.
            showDrawerUser();
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    private void showDrawerUser() {
        if (LoginActivity.isLogin()) {
            String name = SharedPreferencesUtil.getUserNike();
            // The nickname comes first; an empty nickname falls back to the real name.
            mDrawerNameTv.setText(TextUtils.isEmpty(name) ? SharedPreferencesUtil.getUserRealName() : name);
            mDrawerLoginTv.setText(R.string.logout);
        } else {
            mDrawerNameTv.setText(R.string.not_login);
            mDrawerLoginTv.setText(R.string.login);
        }
    }

    private void initSoundPool() {
        // SoundPool.Builder exists from API 21; older devices use the constructor on the music
        // stream. Both allow one stream at a time.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            mSoundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        } else {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an id at once while decoding goes on in the background, so a prompt played
        // right after start-up may be silent.
        mSoundIds.put(JIAOSHI_BANKUAI_WEIKAITONG, mSoundPool.load(this, R.raw.jiaoshi_bankuai_weikaitong, 1));
        mSoundIds.put(JIAZHANG_BANKUAI_WEIKAITONG, mSoundPool.load(this, R.raw.jiazhang_bankuai_weikaitong, 1));
        mSoundIds.put(XIAOLINGDAO_BANKUAI_WEIKAITONG, mSoundPool.load(this, R.raw.xiaolingdao_bankuai_weikaitong, 1));
    }

    /**
     * 播放提示音（JIAOSHI/JIAZHANG/XIAOLINGDAO_BANKUAI_WEIKAITONG）
     */
    public void openSound(int soundId) {
        // For example, openSound(2) finds the jiazhang prompt's id, while an unknown key such as 7
        // yields 0 and nothing plays.
        int loaded = mSoundIds.get(soundId);
        if (mSoundPool != null && loaded != 0) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            mSoundPool.play(loaded, 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The bar's position is used directly as the tab index, in line with the TAB_ constants.
        mCurrentTab = position;
        showCurrentTabFragment();
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
        // Reselecting home posts UserClickHomeModel to subscribers, and any reselect also closes
        // an H5 overlay.
        if (position == TAB_HOME) {
            EventBus.getDefault().post(new UserClickHomeModel());
        }
        showCurrentTabFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 首页标签从本页申请定位权限，结果交给它
        Fragment home = mTabFragments[TAB_HOME];
        // Only the home tab is forwarded, and only while it is attached.
        if (home != null && home.isAdded()) {
            home.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserModel model) {
        showDrawerUser();
        // 登录或退出后联系人标签重建，加载当前用户的好友和群
        Fragment contact = mTabFragments[TAB_CONTACT];
        if (contact != null) {
            // The slot is emptied first so getTabFragment builds a fresh contact fragment. If the
            // old one was visible, it is replaced at once through showCurrentTabFragment.
            mTabFragments[TAB_CONTACT] = null;
            if (removeFragment(contact)) {
                showCurrentTabFragment();
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        showDrawerUser();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mH5Fragment != null && mShowingFragment == mH5Fragment) {
            mH5Fragment.onH5ClickTitleBarBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; release frees the loaded sounds.
        EventBus.getDefault().unregister(this);
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }
}
