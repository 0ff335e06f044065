/*
 * Signs in a parent, opens the nearby list against the shared school server, and waits for its
 * rows. It checks the order and labels of the two people found and the distance text. It also
 * checks that opening the screen stored a nearby entry for the signed-in member on the server.
 * Finally, it checks that tapping a row starts a C2C chat whose name carries a temporary-chat
 * prefix.
 */
package com.tencent.qcloud.tim.demo.contact;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H52B115D0.R;
import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** People near the location stand-in's place (the server's nearby members); a row opens a temporary chat. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPersonActivityTest {

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsPeopleNearbyNearestFirstAndOpensAChat() throws Exception {
        SchoolServer server = SchoolServer.startShared();
        ImTestSupport.signIn("1003", "13800000003");
        ActivityController<NearbyPersonActivity> c = Robolectric.buildActivity(NearbyPersonActivity.class).setup();
        final RecyclerView rv = c.get().findViewById(R.id.add_friend_result_rv);
        // Rows come from a server call, so the list is polled until both exist. The nearer person
        // is row 0.
        await(() -> rv.getChildCount() == 2);
        // Each row's name text is the display name followed by a space and the role label.
        assertEquals("李老师 老师", text(rv, 0, R.id.nearby_person_name));
        assertEquals("小红爸爸 家长", text(rv, 1, R.id.nearby_person_name));
        // Distance is shown in metres, with the 米 unit appended.
        assertEquals("150米", text(rv, 0, R.id.nearby_person_distance));
        // opening the screen made 1003 visible to others at the same place
        assertNotNull(server.data().member("1003").get("nearby"));

        rv.getChildAt(0).findViewById(R.id.nearby_person_layout).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(TIMConversationType.C2C, info.getType());
        assertEquals("1002", info.getId());
        // The chat name is the prefix plus the bare name, without the role label shown in the row.
        assertEquals("临时会话-李老师", info.getChatName());
        c.pause();
    }
}
