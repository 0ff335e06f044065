package io.dcloud.H52B115D0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the live screen tests share: the signed-in member, waiting for replies, finding views, the H5 bridge. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** The school server started and the member of this phone signed in (the cookies the clients send). */
    public static SchoolServer signIn(String cellphone) {
        SchoolServer s = SchoolServer.startShared();
        SharedPreferencesUtil.saveUserPhone(cellphone);
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5("123456"));
        return s;
    }

    /** Runs the main looper (and lets background requests finish) until done holds; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
            SystemClock.sleep(100);
        }
        assertTrue("timed out", done.call());
    }

    /** The first view under root that is a type (or shows text when type is TextView). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Calls the H5 page's user_interface bridge as its script does and returns the screen it starts. */
    public static Intent bridge(String method, String... args) throws Exception {
        Activity page = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent().putExtra("jumpUrl", "/phoneMemberJxt/classIndex.html")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.findViewById(R.id.common_h5_contener), WebView.class, null);
        Object js = shadowOf(web).getJavascriptInterface("user_interface");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        js.getClass().getMethod(method, types).invoke(js, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
