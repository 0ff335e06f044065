/*
 * Drives a camera's playback screen as a teacher who does not teach the camera's class. The test
 * rewrites teacher t2's class list in the shared server data and opens the live player through the
 * page bridge. It follows the player's title-bar button to LivePlayBackActivity and checks both
 * channels: the SD card hint, and a cloud search whose recording, when played, opens the VIP
 * purchase page. The original class list is put back in a finally block, because later tests share
 * the server data.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.LiveTestSupport.await;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.bridge;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Playback of a class camera: the camera's SD card and the cloud recordings, which cost viewing time. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayBackActivityTest {

    @Test
    public void teacherOfAnotherClassListsRecordingsAndIsSentToBuyViewingTime() throws Exception {
        SchoolServer s = signIn("13800000002");
        JsonObject t2 = s.data().get("teachers", "t2");
        // Kept so the finally block can put back the very array the server held.
        JsonArray classes = t2.getAsJsonArray("classIds");
        JsonArray other = new JsonArray();
        other.add("c2");
        // Only c2 remains, so the playback screen sees t2 as a teacher of another class than the
        // camera's.
        t2.add("classIds", other);
        try {
            Intent i = bridge("startNativeLivePlayerDetail", "s1", "cam1", "一年级(1)班教室", "no", "1002", "no", "", "1", "no", "", "true");
            ActivityController<ClassLiveActivity> live = Robolectric.buildActivity(ClassLiveActivity.class, i).setup();
            // The title-bar button is pressed only after the live model has arrived from the
            // server.
            await(() -> live.get().mLiveModel != null);
            live.get().findViewById(R.id.common_titlebar_right_tv).performClick();
            Intent playback = shadowOf(live.get()).getNextStartedActivity();
            assertEquals(LivePlayBackActivity.class.getName(), playback.getComponent().getClassName());

            ActivityController<LivePlayBackActivity> c = Robolectric.buildActivity(LivePlayBackActivity.class, playback).setup();
            LivePlayBackActivity a = c.get();
            // channel one: the camera answers it has no SD card
            await(() -> a.findViewById(R.id.no_sd_card_hint).getVisibility() == View.VISIBLE);

            // channel two: the cloud recordings of the hour asked for
            ((TextView) a.findViewById(R.id.live_playback_start_time_tv)).setText("2024-09-02 08:00");
            ((TextView) a.findViewById(R.id.live_playback_end_time_tv)).setText("2024-09-02 09:00");
            a.findViewById(R.id.live_playback_find_tv).performClick();
            RecyclerView rv = a.findViewById(R.id.live_back_rv);
            // getChildCount() > 1 makes sure the second row is laid out before child 1 is read
            // below; an item count of three alone would not.
            await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 1);
            assertEquals("2024-09-02 08:00:00", ((TextView) rv.getChildAt(1).findViewById(R.id.live_playback_item_starttime_tv)).getText().toString());

            // not free and no viewing time bought: the VIP page opens instead of the recording
            rv.getChildAt(1).findViewById(R.id.live_playback_item_play_tv).performClick();
            await(() -> true);
            Intent vip = shadowOf(a).getNextStartedActivity();
            assertEquals(CommonH5Activity.class.getName(), vip.getComponent().getClassName());
            assertEquals("/phone/memberVip/applyVip.html", vip.getStringExtra("jumpUrl"));
            // The playback screen is torn down before the live screen that started it.
            c.pause().stop().destroy();
            live.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails, so later tests see t2's own class list.
            t2.add("classIds", classes);
        }
    }
}
