/*
 * Logs in against the shared school server the way a protected action does.
 * openUiBefaultCheckLogin receives a target intent and starts login, and the login activity built
 * from that started intent carries the target. The test then fills in the form and taps login. A
 * correct password finishes the activity, stores the user id, logs into the Tencent IM SDK and
 * starts the target. A wrong password shows the server's message and stays logged out, and an
 * empty phone is refused before any request.
 */
package io.dcloud.H52B115D0.ui.login.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with the school server's accounts: the stored target opens after success, failures say why. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set in setUp; used to build the target intent and to read string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        // Every test's setup starts the shared server, since each successful or failed login goes
        // to it.
        SchoolServer.startShared();
        app = RuntimeEnvironment.getApplication();
        // past the guide: the privacy consent started the SDKs
        YhzxApplication.getInstance().initThirdApp();
    }

    /** Opens login the way a protected action does, types the account and taps login. */
    private LoginActivity login(String phone, String password) {
        // The target intent that a successful login must start, checked later by class and
        // jumpUrl.
        Intent target = new Intent(app, CommonH5Activity.class).putExtra("jumpUrl", "/phoneMember/toDoList.html");
        // A plain Activity is the caller, so the intent that openUiBefaultCheckLogin starts can be
        // read back from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.openUiBefaultCheckLogin(caller, target);
        Intent open = shadowOf(caller).getNextStartedActivity();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) a.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) a.findViewById(R.id.login_pwd_et)).setText(password);
        ((CheckBox) a.findViewById(R.id.login_protocol_cb)).setChecked(true);
        a.findViewById(R.id.login_btn).performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Polls the condition for up to 10 s, sleeping 20 ms and idling the main looper on each pass,
     * because results posted to the main looper arrive only when it runs. After the deadline it
     * checks once more and fails with "timed out".
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void parentLogsInToTheTargetAndTheIm() throws Exception {
        final LoginActivity a = login("13800000003", "123456");
        // Success is awaited through isFinishing, since the login screen finishes once it starts
        // the target.
        await(a::isFinishing);
        assertEquals("1003", SharedPreferencesUtil.getUserId());
        // The IM SDK's login user must match the stored id, so both logins happened.
        assertEquals("1003", TIMManager.getInstance().getLoginUser());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("/phoneMember/toDoList.html", next.getStringExtra("jumpUrl"));
    }

    @Test
    public void wrongPasswordSaysSoAndStaysLoggedOut() throws Exception {
        final LoginActivity a = login("13800000003", "654321");
        // The failure toast comes after the server replies, so this waits for any toast and then
        // checks its text.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(LoginActivity.isLogin());
    }

    @Test
    public void emptyPhoneIsAskedForBeforeAnyRequest() {
        // No await here: the empty phone is refused during the click, so the hint toast is already
        // the latest one.
        LoginActivity a = login("", "123456");
        assertEquals(app.getString(R.string.phone_num_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
