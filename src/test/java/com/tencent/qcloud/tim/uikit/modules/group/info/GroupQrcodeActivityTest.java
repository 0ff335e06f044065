/*
 * Drives a signed-in member through a class group's chat against the shared school server. The
 * chat's title bar opens the group QR code screen, whose menu saves the card and reports the saved
 * path in a toast. Typing "@" in the chat input then starts the member chooser, whose pick is
 * written back into the input. Robolectric only records activity starts, so the QR and chooser
 * screens are built by hand from the recorded intents. The chooser's result is fed back to the
 * chat with receiveResult.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a class group's chat: the group QR code card (saved as an image) and picking a member to @. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrcodeActivityTest {

    /**
     * Runs before each test: the shared server is started, then account 1001 is signed in, so the
     * chat below is opened as that member.
     */
    @Before
    public void setUp() throws Exception {
        SchoolServer.startShared();
        ImTestSupport.signIn("1001", "13800000001");
    }

    @Test
    public void groupChatOpensItsQrCodeAndRemindsAMember() throws Exception {
        // The conversation is a Group chat on class_c1. The chat name set here is the one the QR
        // screen must show later, so the name travels with the intent.
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId("class_c1");
        info.setChatName("一年级(1)班");
        final ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup();
        final ChatActivity c = chat.get();
        final TitleBarLayout title = c.findViewById(R.id.chat_title_bar);
        // The click is retried inside await until the chat has recorded a started activity. peek
        // leaves that intent in place, so getNextStartedActivity below can still take it.
        await(() -> {
            title.getRightGroup().performClick();
            return shadowOf(c).peekNextStartedActivity() != null;
        });
        Intent qr = shadowOf(c).getNextStartedActivity();
        // Only the start was recorded, so the QR screen is built and set up from that intent here.
        GroupQrcodeActivity q = Robolectric.buildActivity(GroupQrcodeActivity.class, qr).setup().get();
        assertEquals("一年级(1)班", ((TextView) q.findViewById(R.id.group_name_tv)).getText().toString());
        // A non-null drawable means the QR image was already produced during setup.
        assertNotNull(((ImageView) q.findViewById(R.id.group_qrcode_iv)).getDrawable());
        ((TitleBarLayout) q.findViewById(R.id.group_qrcode_title_bar)).getRightGroup().performClick();
        // The right title-bar button shows a menu dialog, which is taken as the newest dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.below_menu_save_tv).performClick();
        // Saving is awaited until any toast exists. Only its saved-to prefix is checked, not the
        // full path that follows.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片保存至"));

        // typing "@" in the input opens the member chooser; the chosen name comes back into the input
        ((EditText) c.findViewById(R.id.chat_message_input)).getText().append("@");
        // Appending the "@" alone must start the chooser: the next recorded start is checked to be
        // ChooseRemindActivity.
        Intent remind = shadowOf(c).getNextStartedActivity();
        assertEquals(ChooseRemindActivity.class.getName(), remind.getComponent().getClassName());
        ChooseRemindActivity r = Robolectric.buildActivity(ChooseRemindActivity.class, remind).setup().get();
        final RecyclerView members = r.findViewById(R.id.contact_member_list);
        // The members load asynchronously, so at least two bound rows are awaited before the scan.
        await(() -> members.getChildCount() >= 2);
        // li and name stay -1 and null when no row matches. If several rows match, the last one
        // wins.
        int li = -1;
        String name = null;
        for (int i = 0; i < members.getChildCount(); i++) {
            if (((TextView) members.getChildAt(i).findViewById(R.id.contact_name_tv)).getText().toString().contains("李")) {
                name = ((TextView) members.getChildAt(i).findViewById(R.id.contact_name_tv)).getText().toString();
                li = i;
            }
        }
        members.getChildAt(li).performClick();
        ((TitleBarLayout) r.findViewById(R.id.start_c2c_chat_title)).getRightGroup().performClick();
        // Confirming through the title bar must finish the chooser with RESULT_OK.
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // The result is handed to the chat with the original request intent, as Android would
        // deliver it to onActivityResult.
        shadowOf(c).receiveResult(remind, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        // The input must hold exactly one "@", followed by the chosen name and a space.
        assertEquals("@" + name + " ", ((EditText) c.findViewById(R.id.chat_message_input)).getText().toString());
    }
}
