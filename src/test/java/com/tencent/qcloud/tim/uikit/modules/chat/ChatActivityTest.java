/*
 * Drives the chat screen over the signed-in IM with the shared school server. One test opens a
 * class group chat the way the app does, from a group model and startChatGroup, sends a line, then
 * signs in as a parent to read it from the group conversation. Another sends a C2C line and reads
 * it from the receiving teacher's side. The third starts video and audio calls from the more panel
 * and lets an unanswered audio call time out. Helpers build the parent's chat, type and send a
 * line, and search a view tree for a text.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.dcloud.H52B115D0.activity.WebActivity;
import io.dcloud.H52B115D0.ui.RoleTestSupport;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat over the IM stand-in: the class group chat the app opens (BaseActivity.startChatGroup), and a C2C chat and its calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void classGroupChatSendsATextThatShowsAndReachesTheGroup() throws Exception {
        SchoolServer.startShared();
        ImTestSupport.signIn("1001", "13800000001");
        // The activity is only created, not started or resumed. startChatGroup needs an activity
        // to start from, and the intent it sends is read from this activity's shadow.
        WebActivity host = Robolectric.buildActivity(WebActivity.class, new Intent()).create().get();
        // as the police dashboard gets its groups from the server
        ImGroup group = new Gson().fromJson("{\"id\":\"class_c1\",\"name\":\"一年级(1)班\"}", ImGroup.class);
        host.startChatGroup(group);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TIMConversationType.Group, ((ChatInfo) opened.getSerializableExtra("chatInfo")).getType());

        // The chat is built from exactly the intent the app sent, so the group type and id reach
        // it as they would in the app.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        send(chat, "明天带尺子");
        final View list = chat.findViewById(R.id.chat_message_layout);
        await(() -> shows(list, "明天带尺子"));

        // a parent of the class finds it in the group's conversation
        ImTestSupport.signIn("1003", "13800000003");
        // After signing in as the parent on the same IM, this lookup reads the group conversation
        // as that member sees it.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.Group, "class_c1").getLastMsg();
        assertEquals("1001", last.getSender());
        assertEquals("明天带尺子", ((TIMTextElem) last.getElement(0)).getText());
    }

    @Test
    public void c2cChatWithATeacherDeliversToTheTeacher() throws Exception {
        ChatActivity chat = parentChatsWithLiTeacher();
        send(chat, "李老师好");
        final View list = chat.findViewById(R.id.chat_message_layout);
        await(() -> shows(list, "李老师好"));

        ImTestSupport.signIn("1002", "13800000002");
        // Seen from the teacher's side, the conversation is keyed by the parent's id, 1003.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1003").getLastMsg();
        assertEquals("李老师好", ((TIMTextElem) last.getElement(0)).getText());
    }

    @Test
    public void c2cMorePanelCallsThePeerWhoDoesNotAnswer() throws Exception {
        ChatActivity chat = parentChatsWithLiTeacher();
        // Each call option is found by its label in the more panel, which is opened before each
        // click.
        chat.findViewById(R.id.more_btn).performClick();
        RoleTestSupport.click(chat, "视频通话");
        assertEquals(TRTCVideoCallActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        chat.findViewById(R.id.more_btn).performClick();
        RoleTestSupport.click(chat, "语音通话");
        // The audio call screen is built from the started intent so its views can be read.
        Activity call = Robolectric.buildActivity(TRTCAudioCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("李老师", ((TextView) call.findViewById(R.id.call_users_tv)).getText().toString());
        // Advancing the main looper's clock by 31 seconds passes the wait for an answer; after
        // that, the state reads no answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("对方无应答", ((TextView) call.findViewById(R.id.call_state_tv)).getText().toString());
    }

    /** A parent's C2C chat with the subject teacher 李老师 (1002). */
    private static ChatActivity parentChatsWithLiTeacher() throws Exception {
        SchoolServer.startShared();
        ImTestSupport.signIn("1003", "13800000003");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("1002");
        info.setChatName("李老师");
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        // The input's text is set directly, and the send button then sends it.
        chat.findViewById(R.id.send_btn).performClick();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. contentEquals compares the
     * characters of a styled CharSequence too, and a partial match does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
