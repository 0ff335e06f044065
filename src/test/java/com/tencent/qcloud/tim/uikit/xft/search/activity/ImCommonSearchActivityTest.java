/*
 * Tests the combined search over friends and group chats on the shared school server. setUp makes
 * 1001 and 1002 friends by having each send the other a request. The tests type into the search
 * field and wait for the contact and group result lists to reach exact row counts; each list
 * starts with a header row and may end with a "more" footer. Clicking a hit must start
 * ChatActivity with a C2C or Group ChatInfo, and clicking a footer starts
 * ImCommonSearchMoreActivity with the full hit list.
 */
package com.tencent.qcloud.tim.uikit.xft.search.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching friends and groups (by name or by a member's nickname); a hit opens its chat, more than three the more screen. */
@RunWith(RobolectricTestRunner.class)
public class ImCommonSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        SchoolServer.startShared();
        // 1001 and 1002 become friends: each asks the other
        befriend("1002", "13800000002", "1001");
        // This order leaves 1001 signed in, which is the account the first test searches as.
        befriend("1001", "13800000001", "1002");
    }

    /**
     * Signs in as me, sends a friend request to other and blocks until the IM reports success. An
     * IM error throws from the callback.
     */
    private static void befriend(String me, String phone, String other) throws Exception {
        ImTestSupport.signIn(me, phone);
        // A one-element array lets the anonymous callback set the flag that await polls.
        final boolean[] done = {false};
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(other), new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMFriendResult r) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /**
     * Returns the title text of a bound row. getChildAt only reaches bound children, so the row
     * must be laid out.
     */
    private static TextView title(RecyclerView rv, int row) {
        return rv.getChildAt(row).findViewById(R.id.tvTitle);
    }

    @Test
    public void findsFriendAndGroupsAndOpensTheChat() throws Exception {
        ImCommonSearchActivity a = Robolectric.buildActivity(ImCommonSearchActivity.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.im_search_et)).setText("李");
        final RecyclerView contacts = a.findViewById(R.id.im_search_result_contact_rv);
        final RecyclerView groups = a.findViewById(R.id.im_search_result_group_chat_rv);
        // Contacts hold one header plus one friend. Groups hold one header plus two groups, which
        // match through a member's name rather than their own.
        await(() -> contacts.getChildCount() == 2 && groups.getChildCount() == 3);
        // Index 1 is the first hit, because index 0 is the header.
        assertEquals("李老师", title(contacts, 1).getText().toString());
        // both class groups hold 李老师: found through their members
        assertEquals("一年级(1)班", title(groups, 1).getText().toString());
        // The second group hit names, in its content line, the member that matched.
        assertEquals("包含:李老师", ((TextView) groups.getChildAt(2).findViewById(R.id.tvContent)).getText().toString());

        // The click goes to the row's selectable_contact_item. The friend's chat must be C2C, with
        // the friend's account id as its id.
        contacts.getChildAt(1).findViewById(R.id.selectable_contact_item).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(TIMConversationType.C2C, info.getType());
        assertEquals("1002", info.getId());

        // The group hit opens a Group chat whose id is that row's group, class_c2.
        groups.getChildAt(2).findViewById(R.id.selectable_contact_item).performClick();
        info = (ChatInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("chatInfo");
        assertEquals(TIMConversationType.Group, info.getType());
        assertEquals("class_c2", info.getId());

        // the back arrow leaves the search
        a.findViewById(R.id.im_common_search_back_tv).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void moreThanThreeHitsOpenAllOfThemOnTheMoreScreen() throws Exception {
        // As 1004, the shared word hits more than three contacts and more than three groups, so
        // each list shows a footer.
        ImTestSupport.signIn("1004", "13800000004");
        ImCommonSearchActivity a = Robolectric.buildActivity(ImCommonSearchActivity.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.im_search_et)).setText("老师");
        final RecyclerView contacts = a.findViewById(R.id.im_search_result_contact_rv);
        final RecyclerView groups = a.findViewById(R.id.im_search_result_group_chat_rv);
        // header, three hits and the "more" footer each
        await(() -> contacts.getChildCount() == 5 && groups.getChildCount() == 5);
        // Index 4 is the footer, after the header and three shown hits. Its intent carries all
        // four hits in search_list, one more than the list shows.
        contacts.getChildAt(4).findViewById(R.id.im_search_footer_item).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(ImCommonSearchMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(4, more.getParcelableArrayListExtra("search_list").size());

        // the groups' more screen searches again as the parent types: one header, then the hits
        groups.getChildAt(4).findViewById(R.id.im_search_footer_item).performClick();
        // The group footer's intent is built into the more screen, which searches again from its
        // own field.
        ImCommonSearchMoreActivity moreGroups = Robolectric.buildActivity(ImCommonSearchMoreActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) moreGroups.findViewById(R.id.im_search_et)).setText("爸");
        final RecyclerView hits = moreGroups.findViewById(R.id.im_search_result_more_rv);
        // 小红爸爸 is in each of the four groups
        await(() -> hits.getAdapter().getItemCount() == 5);
        assertEquals("包含:小红爸爸", ((TextView) hits.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
    }
}
