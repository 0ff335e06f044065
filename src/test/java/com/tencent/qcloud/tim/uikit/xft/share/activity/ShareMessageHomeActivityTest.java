/*
 * Tests forwarding a chat message as account 1001. The last message in the C2C chat with 1002 is
 * long-pressed, multi-select is chosen from its menu, and the share button starts
 * ShareMessageHomeActivity. Picking the recent conversation with the expected title closes that
 * screen and leaves a dialog whose send button forwards the message. The test then polls 1003's
 * conversation until its newest message was sent by this account and carries the forwarded text.
 * setUp seeds two incoming messages, so both chats appear among the recent conversations.
 */
package com.tencent.qcloud.tim.uikit.xft.share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sharing chat messages: multi-select SHARE, a recent chat picked on ShareMessageHomeActivity, ShareMessageDialog sends. */
@RunWith(RobolectricTestRunner.class)
public class ShareMessageHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        SchoolServer.startShared();
        ImTestSupport.signIn("1001", "13800000001");
        // IMCloud.send delivers one message from 1003 and one from 1002 to 1001. The one from 1002
        // is the message shared later.
        IMCloud.send("1003", TIMConversationType.C2C, "1001", text("老师好"));
        IMCloud.send("1002", TIMConversationType.C2C, "1001", text("周五交作业"));
    }

    /**
     * Builds a message with a single text element.
     */
    private static TIMMessage text(String s) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        m.addElement(e);
        return m;
    }

    @Test
    public void sharedMessageLandsInTheChosenChat() throws Exception {
        ChatInfo chat = new ChatInfo();
        chat.setType(TIMConversationType.C2C);
        chat.setId("1002");
        chat.setChatName("李老师");
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", chat)).setup().get();
        final RecyclerView messages = c.findViewById(R.id.chat_message_layout);
        // Waits until the seeded history has been bound into rows.
        await(() -> messages.getChildCount() > 0);
        // The last bound row is the newest message in this chat: the one 1002 sent.
        View last = messages.getChildAt(messages.getChildCount() - 1);
        last.findViewById(R.id.message_content_fl).performLongClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(menu.getItems().length - 1);   // 多选: the long-pressed message is chosen
        // With the long-pressed message already chosen, SHARE starts the recent-chat picker.
        c.findViewById(R.id.chat_more_share_tv).performClick();

        Intent share = shadowOf(c).getNextStartedActivity();
        assertEquals(ShareMessageHomeActivity.class.getName(), share.getComponent().getClassName());
        ShareMessageHomeActivity home = Robolectric.buildActivity(ShareMessageHomeActivity.class, share).setup().get();
        final RecyclerView recent = home.findViewById(R.id.conversation_list);
        // Both seeded conversations must be bound before the titles are scanned.
        await(() -> recent.getChildCount() >= 2);
        // target stays null when no title matches. If several rows match, the last one wins.
        View target = null;
        for (int i = 0; i < recent.getChildCount(); i++) {
            TextView title = recent.getChildAt(i).findViewById(R.id.conversation_item_title);
            if (title.getText().toString().equals("小明妈妈")) {
                target = recent.getChildAt(i);
            }
        }
        target.performClick();
        // The picker finishes after the pick. The confirmation then remains as the latest dialog,
        // showing the chosen chat's name.
        await(home::isFinishing);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("小明妈妈", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        confirm.findViewById(R.id.tv_send).performClick();

        final List<TIMMessage> got = new ArrayList<>();
        // Each poll clears got, asks the IM for the newest message of the 1003 chat, and idles the
        // main looper so the callback can land before the check. An error just leaves got empty,
        // so the poll repeats.
        await(() -> {
            got.clear();
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1003").getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> list) {
                    got.addAll(list);
                }
            });
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Only a message sent by this account counts: until the share arrives, the newest
            // message there is the seeded one from 1003.
            return !got.isEmpty() && got.get(0).isSelf();
        });
        // The forwarded copy must keep the original text element.
        assertEquals("周五交作业", ((TIMTextElem) got.get(0).getElement(0)).getText());
    }
}
