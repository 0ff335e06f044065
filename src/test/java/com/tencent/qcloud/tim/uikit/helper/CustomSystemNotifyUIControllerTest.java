/*
 * Opens a parent's C2C chat with a teacher in which a homework notice card is shown, and checks
 * the card end to end against the shared school server. The card's missing-homework count is
 * filled in after a server call, so the test polls for it. The notice is stored locally. Tapping
 * the card starts a web-page activity for the homework and replaces the stored row with a deletion
 * mark.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.database.CustemSystemMessageDb;
import com.tencent.qcloud.tim.uikit.database.CustemSystemMessageDeleteData;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A homework notice card in the chat: counts fetched from the server, kept locally until tapped; a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CustomSystemNotifyUIControllerTest {

    @Test
    public void homeworkNoticeShowsTheServersCountsAndOpensItsPage() throws Exception {
        SchoolServer server = SchoolServer.startShared();
        ImTestSupport.signIn("1003", "13800000003");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("1002");
        info.setChatName("李老师");
        final ChatActivity a = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        // the notice carries no hand-in counts: "未交作业" comes from /jxt/phone/chackHomework
        await(() -> a.findViewById(R.id.jiatingzuoyetongzhi_weijiaozuoye_tv) != null
                && "未交作业：1".equals(((TextView) a.findViewById(R.id.jiatingzuoyetongzhi_weijiaozuoye_tv)).getText().toString()));
        // The subject row is read without waiting, once the polled count has arrived.
        assertEquals("作业科目：数学", ((TextView) a.findViewById(R.id.jiatingzuoyetongzhi_zuoyekemu_tv)).getText().toString());
        // At least one notice row is saved locally before the tap.
        assertTrue(CustemSystemMessageDb.count(CustemSystemMessageDb.class) > 0);

        a.findViewById(R.id.jiatingzuoyetongzhi_layout).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity", page.getComponent().getClassName());
        // The page URL is the server base plus the notice path, with the homework id h3 as its
        // query.
        assertEquals(server.base() + "/jxt/phone/homeworkNotice.html?homeworkId=h3", page.getStringExtra("jumpUrl"));
        // a parent's tap handles the notice: its row gives way to a deletion mark
        assertEquals(1, CustemSystemMessageDeleteData.count(CustemSystemMessageDeleteData.class));
    }
}
