/*
 * Tests the search-and-add flows as member 1003 on the shared school server. A friend search opens
 * the friend detail screen, which sends a request through the IM. A group search opens the group
 * detail screen, which sends a join request. In invite mode, clicking a found member and
 * confirming adds them to class_c1 on the server and in the IM. search() builds and runs
 * AddMoreActivity, clickRow() opens a result row, and callback() collects IM list results for
 * await to poll; signIn switches accounts so both sides of a request can be checked.
 */
package com.tencent.qcloud.tim.uikit.modules.group.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import school.server.SchoolData;
import school.server.SchoolServer;

import static com.tencent.qcloud.tim.uikit.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding friends and groups: AddMoreActivity's server search, the detail screens' requests through the IM, an invitation reaching the IM group. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreActivityTest {

    /**
     * Kept so the invite test can read the server's stored group data directly.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.startShared();
        ImTestSupport.signIn("1003", "13800000003");
    }

    /**
     * Builds AddMoreActivity in friend or group mode, with or without invite, types the text and
     * presses search. It returns only once the result list has an adapter and at least one bound
     * row.
     */
    private AddMoreActivity search(boolean group, boolean invite, String text) throws Exception {
        Intent intent = new Intent().putExtra("isGroup", group).putExtra(AddMoreActivity.IS_INVITE_GROUP, invite);
        // Invite mode needs a group to invite into. Only its id, class_c1, is set.
        if (invite) {
            GroupInfo info = new GroupInfo();
            info.setId("class_c1");
            intent.putExtra("groupInfo", info);
        }
        final AddMoreActivity a = Robolectric.buildActivity(AddMoreActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.user_id)).setText(text);
        a.findViewById(R.id.add_friend_to_search_tv).performClick();
        final RecyclerView rv = a.findViewById(R.id.add_friend_result_rv);
        await(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return a;
    }

    /**
     * Clicks the find_friend_layout inside the given bound row, not the row view itself. It
     * returns the intent the click recorded, or null if it started nothing.
     */
    private static Intent clickRow(Activity a, int row) {
        RecyclerView rv = a.findViewById(R.id.add_friend_result_rv);
        rv.getChildAt(row).findViewById(R.id.find_friend_layout).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void friendRequestGoesToTheFoundMemberAndToOneselfShowsTheError() throws Exception {
        // Searching by a single character of a name must match exactly one member.
        AddMoreActivity a = search(false, false, "李");
        RecyclerView rv = a.findViewById(R.id.add_friend_result_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("李老师", ((TextView) rv.getChildAt(0).findViewById(R.id.find_friend_name)).getText().toString());

        Intent detail = clickRow(a, 0);
        AddFriendDetailActivity d = Robolectric.buildActivity(AddFriendDetailActivity.class, detail).setup().get();
        ((EditText) d.findViewById(R.id.add_friend_wording_et)).setText("我是小明妈妈");
        d.findViewById(R.id.add_friend_btn).performClick();
        // The detail screen finishes once the request is accepted by the IM. The toast then says
        // the request awaits the other side's approval.
        await(d::isFinishing);
        assertEquals("等待好友审核同意", ShadowToast.getTextOfLatestToast());

        // 1002's pending requests now hold 1003's
        ImTestSupport.signIn("1002", "13800000002");
        final List<TIMFriendPendencyItem> pending = new ArrayList<>();
        // callback fills pending on success and throws on an IM error, so an empty list keeps
        // await polling.
        TIMFriendshipManager.getInstance().getPendencyList(callback(pending));
        await(() -> !pending.isEmpty());
        assertEquals("1003", pending.get(0).getIdentifier());

        // a request to oneself: the IM's error code, shown through TimErrorCodeUtil; the screen stays
        ImTestSupport.signIn("1003", "13800000003");
        a = search(false, false, "13800000003");
        d = Robolectric.buildActivity(AddFriendDetailActivity.class, clickRow(a, 0)).setup().get();
        d.findViewById(R.id.add_friend_btn).performClick();
        final AddFriendDetailActivity self = d;
        // The error toast is matched only on the IM code 6017 appearing in its text. The detail
        // screen must stay open afterwards.
        await(() -> ShadowToast.getTextOfLatestToast().contains("6017"));
        assertTrue(!self.isFinishing());
    }

    @Test
    public void joiningAFoundGroupAndInvitingAMember() throws Exception {
        // A group search by a fragment of the class name. The first row's detail intent must carry
        // class_c2 inside an AddGroupDetailBean under add_group_detail.
        AddMoreActivity a = search(true, false, "2)班");
        Intent detail = clickRow(a, 0);
        assertEquals("class_c2", ((AddGroupDetailBean) detail.getSerializableExtra("add_group_detail")).getId());
        AddGroupDetailActivity d = Robolectric.buildActivity(AddGroupDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.add_group_btn).performClick();
        await(d::isFinishing);
        assertEquals("加群请求已发送", ShadowToast.getTextOfLatestToast());
        final List<TIMGroupBaseInfo> groups = new ArrayList<>();
        // 1003's IM group list must now include class_c2, so the join shows in the IM as soon as
        // the request is sent.
        TIMGroupManager.getInstance().getGroupList(callback(groups));
        await(() -> !groups.isEmpty());
        assertTrue(holds(groups, "class_c2"));

        // invite mode: a found member is added to the group on the server after the confirmation
        a = search(false, true, "陈校长");
        ((RecyclerView) a.findViewById(R.id.add_friend_result_rv)).getChildAt(0).findViewById(R.id.find_friend_layout).performClick();
        // Clicking a found member in invite mode shows a confirmation dialog. Its positive button
        // sends the invitation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tuikit_dialog_positive).performClick();
        await(() -> "邀请成员成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's stored memberIds for class_c1 are read as JSON text, which must contain
        // 1005 as a quoted string.
        assertTrue(SchoolData.list(server.data().get("groups", "class_c1"), "memberIds").toString().contains("\"1005\""));
        // and the invited member has the group in the IM
        ImTestSupport.signIn("1005", "13800000005");
        // Signed in as the invited account, whose IM group list must now hold class_c1.
        final List<TIMGroupBaseInfo> hers = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupList(callback(hers));
        await(() -> !hers.isEmpty());
        assertTrue(holds(hers, "class_c1"));
    }

    /**
     * Checks every group without stopping early. It is true when any id matches and false for an
     * empty list.
     */
    private static boolean holds(List<TIMGroupBaseInfo> groups, String id) {
        boolean found = false;
        for (TIMGroupBaseInfo g : groups) {
            found |= g.getGroupId().equals(id);
        }
        return found;
    }

    /**
     * Returns a callback that appends the IM's list to the given list on success. Because await
     * polls that list for emptiness, a successful but empty result keeps the caller waiting.
     */
    private static <T> TIMValueCallBack<List<T>> callback(final List<T> into) {
        return new TIMValueCallBack<List<T>>() {
            @Override
            public void onError(int code, String desc) {
                // The error is thrown from inside the callback, not recorded, so it surfaces on
                // whichever thread delivers the callback.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(List<T> list) {
                into.addAll(list);
            }
        };
    }
}
