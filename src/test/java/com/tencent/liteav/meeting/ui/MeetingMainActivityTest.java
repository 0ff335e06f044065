/*
 * Runs the meeting screen against a local school server and a signed-in IM user, driving it only
 * through its views and intents. One test has the host open a room tied to a class group, send a
 * room chat line, and list the group members who have not joined. The other picks a member through
 * the participant picker for a result. It then checks that the member receives a custom invitation
 * message and is stored on the server's meeting record. Each test destroys its activity at the
 * end.
 */
package com.tencent.liteav.meeting.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.xft.chooseParticipant.activity.ChooseParticipantActivity;
import com.tencent.qcloud.tim.uikit.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import io.dcloud.H52B115D0.R;
import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A meeting in a local room: who is in it, the room chat, the group members not joined yet, and inviting chosen members. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainActivityTest {

    /**
     * Reads a text view in a laid-out row. getChildAt counts only the rows currently attached to
     * the RecyclerView, so call it after await has seen them.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void hostOpensTheRoomChatsInItAndSeesWhoIsMissing() throws Exception {
        SchoolServer.startShared();
        ImTestSupport.signIn("1001", "13800000001");
        Intent i = new Intent().putExtra(MeetingMainActivity.KEY_ROOM_ID, 8001).putExtra(MeetingMainActivity.KEY_ROOM_NAME, "一年级(1)班家长会")
                .putExtra(MeetingMainActivity.KEY_IS_CREATER, true).putExtra(MeetingMainActivity.KEY_GROUP_ID, "class_c1");
        // The creator flag and group id come from the intent keys. With only the host present, the
        // members line names just the signed-in teacher.
        ActivityController<MeetingMainActivity> c = Robolectric.buildActivity(MeetingMainActivity.class, i).setup();
        MeetingMainActivity a = c.get();
        assertEquals("参会人：王老师", ((TextView) a.findViewById(R.id.meeting_members_tv)).getText().toString());

        a.findViewById(R.id.meeting_chat_btn).performClick();
        // The chat opens as a DialogFragment. Executing pending transactions makes it findable by
        // its tag right away.
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment chat = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("meeting_message");
        ((EditText) chat.getView().findViewById(R.id.meeting_message_et)).setText("大家好");
        chat.getView().findViewById(R.id.meeting_message_send_tv).performClick();
        RecyclerView messages = chat.getView().findViewById(R.id.send_message_list);
        // Sending completes asynchronously, so the row appears only after the looper has run.
        await(() -> messages.getChildCount() == 1);
        assertEquals("大家好", rowText(messages, 0, R.id.user_message));
        // The line is also kept per room in the TRTCMeeting singleton, keyed by room 8001.
        assertTrue(TRTCMeeting.sharedInstance().getRoomTexts(8001).toString().contains("大家好"));
        chat.dismiss();

        a.findViewById(R.id.meeting_not_join_btn).performClick();
        DialogFragment missing = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("not_join_meeting");
        RecyclerView rv = missing.getView().findViewById(R.id.not_join_meeting_list);
        // Two group members are missing from the room; they are expected in this order.
        await(() -> rv.getChildCount() == 2);
        assertEquals("李老师", rowText(rv, 0, R.id.user_name));
        assertEquals("小明妈妈", rowText(rv, 1, R.id.user_name));
        c.pause().stop().destroy();
    }

    @Test
    public void chosenMembersAreAddedAndSentTheInvitationCard() throws Exception {
        SchoolServer server = SchoolServer.startShared();
        ImTestSupport.signIn("1001", "13800000001");
        // No group id this time. Room 8002 keeps this meeting's server record apart from the first
        // test's room.
        Intent i = new Intent().putExtra(MeetingMainActivity.KEY_ROOM_ID, 8002).putExtra(MeetingMainActivity.KEY_ROOM_NAME, "一年级(1)班家长会")
                .putExtra(MeetingMainActivity.KEY_IS_CREATER, true);
        ActivityController<MeetingMainActivity> c = Robolectric.buildActivity(MeetingMainActivity.class, i).setup();
        MeetingMainActivity a = c.get();
        a.findViewById(R.id.meeting_members_btn).performClick();
        // The share button launches the picker for a result. The test hands back the result itself
        // instead of running the picker.
        a.findViewById(R.id.share).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList("1003"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ChooseParticipantActivity.CHOOSE_PARTICIPANT_IDS, chosen));
        TIMConversation toParent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1003");
        // Waits until the last message to member 1003 is a custom element. Its data is JSON that
        // gives the meeting id as a string.
        await(() -> toParent.getLastMsg() != null && toParent.getLastMsg().getElement(0) instanceof TIMCustomElem);
        assertTrue(new String(((TIMCustomElem) toParent.getLastMsg().getElement(0)).getData()).contains("\"meetingId\":\"8002\""));
        // On the server, the chosen ids become the meeting's participantIds array.
        assertEquals("[\"1003\"]", server.data().get("meetings", "8002").get("participantIds").toString());
        c.pause().stop().destroy();
    }
}
