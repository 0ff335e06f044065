/*
 * Drives DashangUtil's reward dialogs on a plain activity against the shared SchoolServer and
 * inspects the pay water that the flow writes to the server's payWaters table. setUp snapshots the
 * existing water ids so that newWater can pick out the one row the current test created. The
 * callback counts endDashang calls so a test can tell when the flow has ended. Dialogs are found
 * through ShadowDialog.getLatestDialog, so each step relies on the previous one having opened its
 * dialog.
 */
package io.dcloud.H52B115D0.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import school.server.SchoolData;
import school.server.SchoolServer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reward ("打赏") for a school TV programme: amount, order, pay method, payment. */
@RunWith(RobolectricTestRunner.class)
public class DashangUtilTest {

    private SchoolData data;
    /**
     * These are the water ids present before the test; any id outside this set belongs to this
     * test's reward.
     */
    private Set<String> oldWaters;
    private Activity host;
    private DashangUtil dashang;
    /**
     * This counts endDashang calls; the WeChat test waits for exactly one.
     */
    private int ended;

    @Before
    public void setUp() {
        data = SchoolServer.startShared().data();
        // The table is read under data's monitor, the same lock newWater takes, so the copy of its
        // keys is taken while no other holder of that lock is changing it.
        synchronized (data) {
            oldWaters = new HashSet<>(data.table("payWaters").keySet());
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
        dashang = new DashangUtil(host);
        dashang.setDashangCallback(new DashangUtil.DashangCallback() {
            @Override
            public void startDashang() {
            }

            @Override
            public void endDashang() {
                ended++;
            }
        });
    }

    /**
     * Polls up to 250 times, about 5 seconds, running main-looper work between checks. It then
     * asserts the condition once more, so a timeout fails the test instead of passing silently.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The pay water this test's reward opened on the server. */
    private JsonObject newWater() {
        synchronized (data) {
            for (String id : data.table("payWaters").keySet()) {
                if (!oldWaters.contains(id)) {
                    // A deep copy is returned, so the caller reads a snapshot that later changes
                    // to the table do not alter.
                    return data.get("payWaters", id).deepCopy();
                }
            }
        }
        return null;
    }

    @Test
    public void weChatRewardEndsUnpaid() throws Exception {
        dashang.showSchoolTelevisionLiveDaShangDialog("tv1");
        final Dialog amount = ShadowDialog.getLatestDialog();
        amount.findViewById(R.id.dashang_jia_tv).performClick();
        amount.findViewById(R.id.dashang_yes_tv).performClick();
        // The confirm button replaces the amount dialog with the pay-method dialog, so the wait
        // ends when a different dialog becomes the latest one.
        await(() -> ShadowDialog.getLatestDialog() != amount);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_wx_tv).performClick();
        // Both the end callback and a toast must have happened before the results below are read.
        await(() -> ended == 1 && ShadowToast.getLatestToast() != null);

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
        assertFalse(amount.isShowing());
        JsonObject water = newWater();
        // A payfund of 2 is the amount after one press of dashang_jia_tv, and it is recorded even
        // though the WeChat step did not complete.
        assertEquals("2", SchoolData.str(water, "payfund"));
        assertEquals("wx", SchoolData.str(water, "thirdPay"));
    }

    @Test
    public void reopenedDialogRewardsTheProgrammeOfThatCall() throws Exception {
        dashang.showSchoolTelevisionLiveDaShangDialog("tv1");
        // The first dialog is closed with no, so it opens no water; the only new water can come
        // from the second call.
        ShadowDialog.getLatestDialog().findViewById(R.id.dashang_no_tv).performClick();
        dashang.showSchoolTelevisionLiveDaShangDialog("tv2");
        ShadowDialog.getLatestDialog().findViewById(R.id.dashang_yes_tv).performClick();
        // The water is awaited because the order is written on the server after the confirm tap.
        await(() -> newWater() != null);

        // The target is tv2, the programme passed to the call that opened the confirmed dialog,
        // not the earlier tv1.
        assertEquals("tv2", SchoolData.str(newWater(), "target"));
    }
}
