package io.dcloud.H52B115D0.ui.schoolManager;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the school manager, police and AI camera tests share: the manager's login, own rows, waiting. */
public final class ManagerTestSupport {

    private ManagerTestSupport() {
    }

    /** The server runs and the app holds the school manager's login (phone and MD5 password: the cookies). */
    public static void signIn() {
        SchoolServer.startShared();
        SharedPreferencesUtil.saveUserPhone("13800000005");
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5("123456"));
    }

    /** Puts a row of the test's own into a table of the running server. */
    public static void seed(String table, String id, String json) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            d.table(table).add(id, JsonParser.parseString(json));
        }
    }

    /** A field of a server row as the server holds it now. */
    public static String field(String table, String id, String key) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            JsonObject row = d.get(table, id);
            return row == null ? null : SchoolData.str(row, key);
        }
    }

    public static boolean has(String table, String id) {
        SchoolData d = SchoolServer.startShared().data();
        synchronized (d) {
            return d.table(table).has(id);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out. */
    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** The showing dialog of that class, or null (the loading dialog may come and go in between). */
    public static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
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
            SystemClock.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
