/*
 * Exercises the home activity's shell against the shared school server, with ShadowPageWebView
 * recording the pages its web views load. Each test saves a login (or none) and builds
 * HomeActivity. It then finds the visible fragment and its views through small tree searches while
 * running the main looper. The tests cover the open_tab extra, logout through the Mine page's
 * JavaScript bridge followed by the restart intent, the message tab's class group opening its
 * chat, and a user switch seen by the contacts tab.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ShadowPageWebView;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.home.HomeTabSupport;
import io.dcloud.H52B115D0.ui.home.fragment.CommonH5Fragment;
import io.dcloud.H52B115D0.ui.home.fragment.HomeSchoolCircleFragment;
import io.dcloud.H52B115D0.ui.home.fragment.MineFragment;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell: open_tab, the H5 page inside it, logout from the page's bridge, the message and contacts tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPageWebView.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        SchoolServer.startShared();
        SharedPreferencesUtil.setFirstOpen(false);
    }

    /** As a login leaves it: the member saved (HomeActivity signs the IM in at start). */
    private static void loggedIn(String memberId, String phone) {
        // Writes only what the home activity reads at start; the display name is fixed rather than
        // taken from the server data.
        UserModel user = new UserModel();
        user.setMemberId(memberId);
        user.setUserSig(SchoolData.userSig(memberId));
        user.setName("张丽");
        SharedPreferencesUtil.saveUserInfo(user);
        SharedPreferencesUtil.saveUserPhone(phone);
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5("123456"));
    }

    /**
     * Unlike HomeTabSupport.await, the condition is checked before the looper runs and an
     * exception from it is not caught, so a missing view fails the test at once. After ten seconds
     * the final assertion reports a timeout.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible; the
     * tests read it as the current tab.
     */
    private static Fragment shown(HomeActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks a view before its children, so the root itself counts;
     * returns null when no view of the type exists.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Matches the whole text exactly and, unlike HomeTabSupport.withText, also matches views that
     * are not shown.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void openTabMinusOneShowsTheH5PageAndBackReturnsToTheHomeTab() {
        // With open_tab -1 the shell shows a CommonH5Fragment loading jumpUrl under the base URL,
        // as the asserts check.
        Intent intent = new Intent().putExtra("open_tab", -1).putExtra("jumpUrl", "/phoneMember/toDoList.html");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof CommonH5Fragment);
        WebView web = find(shown(a).getView(), WebView.class);
        assertEquals(Constant.kBase_url + "/phoneMember/toDoList.html", ShadowPageWebView.pageUrl(web));
        // Back from that page goes to the home-school circle tab instead of closing the activity.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof HomeSchoolCircleFragment);
    }

    @Test
    public void logoutFromTheMinePageClearsTheLoginAndShowsTheHomeTab() throws Exception {
        loggedIn("1003", "13800000003");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity a = c.get();
        // Tabs are selected only once the IM reports this member as its login user.
        await(() -> "1003".equals(TIMManager.getInstance().getLoginUser()));
        ((BottomNavigationBar) a.findViewById(R.id.home_bottom_navigation_bar)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof MineFragment);
        WebView web = find(shown(a).getView(), WebView.class);
        // The bridge object is taken from the web view under the name user_interface, and its
        // logout method is called by reflection, as the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        Method logout = bridge.getClass().getMethod("logout");
        logout.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginActivity.isLogin());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The restart intent is delivered to the same activity, which then shows the home-school
        // circle tab.
        c.newIntent(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof HomeSchoolCircleFragment);
    }

    @Test
    public void messageTabListsTheClassGroupAndOpensItsChat() throws Exception {
        // the class group holds the head teacher's homework notice (school data, im.messages)
        loggedIn("1003", "13800000003");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        await(() -> "1003".equals(TIMManager.getInstance().getLoginUser()));
        ((BottomNavigationBar) a.findViewById(R.id.home_bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        final View list = shown(a).getView();
        await(() -> withText(list, "一年级(1)班") != null);
        View row = withText(list, "一年级(1)班");
        // The matched text view is not clickable itself; the walk climbs to the ancestor that
        // carries the row's click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        while (chat != null && chat.getComponent() == null) {
            chat = shadowOf(a).getNextStartedActivity(); // the home tab's permission requests
        }
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("class_c1", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void contactsTabAfterAUserSwitchListsTheNewUsersFriends() throws Exception {
        // Saved through HomeTabSupport, so the name and phone come from the server data.
        HomeTabSupport.signIn("1003"); // a parent without friends
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        await(() -> "1003".equals(TIMManager.getInstance().getLoginUser()));
        BottomNavigationBar bar = a.findViewById(R.id.home_bottom_navigation_bar);
        bar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the empty hint before the user switch, so the later wait sees a real change.
        await(() -> withText(shown(a).getView(), "暂无联系人") != null);
        LoginActivity.logout();
        YhzxApplication.getInstance().initThirdApp(); // as after the privacy consent
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        HomeTabSupport.logIn(login, "13800000002");
        // The login screen finishing marks the second member as signed in.
        await(login::isFinishing);
        // Leaving the contacts tab and selecting it again makes it show the new member's friends;
        // the same activity is kept across the user switch.
        bar.selectTab(0);
        bar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> withText(shown(a).getView(), "小红爸爸") != null);
    }
}
