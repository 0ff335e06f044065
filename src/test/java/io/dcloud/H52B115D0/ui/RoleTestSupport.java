package io.dcloud.H52B115D0.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.ImTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the parent and teacher screen tests share: a member signed in as login leaves it, the role tabs, the screens they open. */
public final class RoleTestSupport {

    private RoleTestSupport() {
    }

    /** Starts the school server and saves what a successful login of the member saves (its cookies and id). */
    public static SchoolServer signIn(String memberId) throws Exception {
        // ButterKnife turns clicks back on by a message on the main looper; a test that ended
        // before that message ran leaves its clicks off for every later test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        SchoolServer server = SchoolServer.startShared();
        JsonObject m = server.data().member(memberId);
        SharedPreferencesUtil.saveUserPhone(SchoolData.str(m, "cellphone"));
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5(SchoolData.str(m, "password")));
        JsonObject user = new JsonObject();
        user.addProperty("memberId", memberId);
        user.addProperty("userSig", SchoolData.userSig(memberId));
        SharedPreferencesUtil.saveUserInfo(new com.google.gson.Gson().fromJson(user, UserModel.class));
        return server;
    }

    /** HomeActivity opened on a role tab (-3 teacher, -4 parent) as the home page's role buttons open it. */
    public static HomeActivity openRoleTab(int openTab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("open_tab", openTab);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The popup window shown last (class, face type, title and teacher pickers). */
    public static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void await(Callable<Boolean> done) throws Exception {
        ImTestSupport.await(done);
    }

    /** The intent of the activity `from` started next, checked to be for cls. */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity `from` started next, checked to be of cls, created with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The shown view whose text is text (or starts with it), or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until activity shows text, then clicks it (or the clickable view holding it). */
    public static void click(Activity activity, String label) throws Exception {
        View root = activity.getWindow().getDecorView();
        await(() -> text(root, label) != null);
        View v = text(root, label);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
