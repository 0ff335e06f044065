package io.dcloud.H52B115D0.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home and My tab tests share: a member's login, the home tab, finding views, waiting. */
public final class HomeTabSupport {

    private HomeTabSupport() {
    }

    /**
     * The server runs and the app holds the member's login, as LoginActivity leaves it; location
     * is allowed, as the user allows it on the home tab.
     */
    public static void signIn(String memberId) throws Exception {
        SchoolData d = SchoolServer.startShared().data();
        SharedPreferencesUtil.setFirstOpen(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // ButterKnife's click guard is static and reopens from the main looper: a test that ended
        // right after a click leaves it shut for the next one.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        UserModel user = new UserModel();
        user.setMemberId(memberId);
        user.setUserSig(SchoolData.userSig(memberId));
        synchronized (d) {
            user.setName(SchoolData.str(d.member(memberId), "name"));
            SharedPreferencesUtil.saveUserPhone(SchoolData.str(d.member(memberId), "cellphone"));
        }
        SharedPreferencesUtil.saveUserInfo(user);
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5("123456"));
    }

    /** The login screen as the member fills it: the phone and password typed, the agreement ticked, login tapped. */
    public static void logIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.login_protocol_cb)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** The app's start screen after login: HomeActivity with the home-school circle tab, feed loaded. */
    public static HomeActivity homeTab() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        final View root = a.findViewById(R.id.home_content_layout);
        await(() -> post(root, "我校在市中小学生科技节") != null);
        return a;
    }

    /** A server table row as JSON text (null when gone). */
    public static JsonObject row(String table, String id) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            JsonObject r = d.get(table, id);
            return r == null ? null : r.deepCopy();
        }
    }

    /** A text entry of a server table (key null: the newest one), e.g. a captcha or an SMS code sent. */
    public static String entry(String table, String key) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            String value = null;
            for (Map.Entry<String, JsonElement> e : d.table(table).entrySet()) {
                if (key == null || key.equals(e.getKey())) {
                    value = e.getValue().getAsString();
                }
            }
            return value;
        }
    }

    /** Puts a row of the test's own into a table of the running server. */
    public static void seed(String table, String id, String json) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            d.table(table).add(id, JsonParser.parseString(json.replace('\'', '"')));
        }
    }

    /** The first view under root whose text contains text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The feed row (item_home_school_circle) that shows text. */
    public static View post(View root, String text) {
        View v = withText(root, text);
        while (v != null && v.getId() != R.id.home_recommend_item_more_img_rootView) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last, laid out. */
    public static View popup() {
        return laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** The window of the dialog shown last, laid out. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return laidOut(d.getWindow().getDecorView());
    }

    /** Lays out a window's views (lists make their rows) as the screen would. */
    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /**
     * Lets the screen's last loads (pictures, requests) land before the test ends, so that none
     * reaches the main looper while the next test's app is being made.
     */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (and lets requests finish) until done holds; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // a view or row that is not there yet
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
