/*
 * Checks UpdateUtil's automatic and by-hand update checks against a route on the shared server
 * that returns whatever JSON is in answer. check() waits until the server has counted the request,
 * then runs the main looper long enough for the reply to be handled. An automatic check stops
 * offering a version once its offer is declined, while a by-hand check offers it again. When the
 * served version is not newer, a by-hand check shows a toast instead.
 */
package io.dcloud.H52B115D0.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import school.server.Call;
import school.server.SchoolServer;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** App update: a newer apk is offered until declined; a check by hand always answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YhzxApplication.class)
public class UpdateUtilTest {
    /**
     * The route handler reads this field on the server's thread while the test writes it on its
     * own thread, so the field is volatile.
     */
    private static volatile String answer;
    /**
     * This counts requests that reached CHECK_PATH, which is how check() knows its request has
     * arrived.
     */
    private static final AtomicInteger checks = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        SchoolServer.startShared().route(UpdateUtil.CHECK_PATH, (Call c) -> {
            checks.incrementAndGet();
            c.text(200, answer);
        });
    }

    /** Runs the check and lets its answer arrive on the main looper. */
    private static void check(Activity activity, boolean byHand) throws InterruptedException {
        int before = checks.get();
        if (byHand) {
            UpdateUtil.handCheckToUpdate(activity);
        } else {
            UpdateUtil.checkToUpdate(activity);
        }
        // Waits up to 500 × 10 ms, about 5 seconds, for the request count to rise above its value
        // before the call.
        for (int i = 0; i < 500 && checks.get() == before; i++) {
            Thread.sleep(10);
        }
        // The reply can still be in transit after the request is counted, so the looper is drained
        // 20 times with 20 ms pauses, about 400 ms.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void newerVersionIsOfferedUntilDeclinedButAHandCheckStillOffersIt() throws Exception {
        answer = "{\"apk_version\":\"99.1\",\"apk_content\":\"新版本：作业提醒\",\"apk_force\":\"0\","
                + "\"apk_url\":\"http://127.0.0.1:9/xft-99.1.apk\"}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        check(activity, false);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本：作业提醒",
                ((TextView) offer.findViewById(R.id.tv_message_content)).getText().toString());
        // Declines the offer; the next automatic check must not show it again.
        offer.findViewById(R.id.tv_message_cancle).performClick();

        check(activity, false);
        // The latest dialog is still the declined one, so the automatic check opened no new
        // dialog.
        assertSame(offer, ShadowDialog.getLatestDialog());

        check(activity, true);
        Dialog again = ShadowDialog.getLatestDialog();
        // A by-hand check opens a new, showing dialog for the same version despite the earlier
        // decline.
        assertTrue(again != offer && again.isShowing());
    }

    @Test
    public void handCheckWithoutNewerVersionSaysUpToDate() throws Exception {
        // Version 0.0 is not newer than the installed app, so a by-hand check answers with a
        // toast.
        answer = "{\"apk_version\":\"0.0\",\"apk_url\":\"http://127.0.0.1:9/xft-0.0.apk\"}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        check(activity, true);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
