/*
 * Exercises the home-school circle tab through the HomeTabSupport helpers, as used here. signIn
 * picks a member, homeTab builds the home activity and post finds a feed row by its text. popup
 * and dialog reach the latest popup or dialog, and row and seed read or write the shared server's
 * tables. Each test clicks through the UI and then waits for the feed, or checks the server row,
 * to reflect the action. Posts seeded here are removed again, tm1 by the test's own delete and tm2
 * in a finally block, so later tests see the usual feed.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.activity.TeacherHomeworkDetailActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.dialog;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.homeTab;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.logIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.popup;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.post;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.row;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.seed;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.settle;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.text;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-school circle tab: the actions on a post, the header cards and the located or picked place's weather, a post's jump, a pull down to load the feed again. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolCircleFragmentTest {

    /**
     * Text of seeded post m1, which the parent tests act on; post() locates its row by this text.
     */
    private static final String SPORTS_DAY = "本周五下午两点举行春季运动会";

    @Test
    public void parentLikesCommentsWithATemplateDeletesTheCommentAndSigns() throws Exception {
        signIn("1003");
        HomeActivity a = homeTab();
        RecyclerView feed = a.findViewById(R.id.home_recommend_rv);
        // With item animation off, a row changed by an update is rebound in place, so post() finds
        // the current view and not one being animated out.
        feed.setItemAnimator(null);

        post(feed, SPORTS_DAY).findViewById(R.id.home_item_operate_tv).performClick();
        popup().findViewById(R.id.zan_tv).performClick();
        // Liking appends the parent's name to the existing liker, joined by 、, so the likers line
        // gains one name.
        await(() -> text(post(feed, SPORTS_DAY), R.id.item_zan_tv).equals("刘伟、张丽"));

        post(feed, SPORTS_DAY).findViewById(R.id.home_item_operate_tv).performClick();
        popup().findViewById(R.id.comment_tv).performClick();
        withText(dialog(), "谢谢老师").performClick();
        dialog().findViewById(R.id.send_msg_btn).performClick();
        await(() -> withText(post(feed, SPORTS_DAY), "张丽：谢谢老师") != null);
        // The seed has one comment; the template reply makes two, and the delete below brings it
        // back to one.
        assertEquals(2, row("moments", "m1").getAsJsonArray("comments").size());

        // A long press on one's own comment opens a confirm dialog; tv_message_sure confirms the
        // delete.
        withText(post(feed, SPORTS_DAY), "张丽：谢谢老师").performLongClick();
        dialog().findViewById(R.id.tv_message_sure).performClick();
        await(() -> withText(post(feed, SPORTS_DAY), "张丽：谢谢老师") == null);
        assertEquals(1, row("moments", "m1").getAsJsonArray("comments").size());

        View sign = post(feed, SPORTS_DAY).findViewById(R.id.sign_in_status_tv);
        assertEquals("未签收", text(sign, R.id.sign_in_status_tv));
        sign.performClick();
        await(() -> text(post(feed, SPORTS_DAY), R.id.sign_in_status_tv).equals("已签收"));
        // The server row's signs array must now hold member 1003, which shows the sign reached the
        // server and not only the label.
        assertTrue(row("moments", "m1").getAsJsonArray("signs").toString().contains("1003"));

        RecyclerView images = post(feed, "科技节").findViewById(R.id.home_item_img_rv);
        // Taps the second of three images: the pager receives all three URLs and starts at index
        // 1.
        images.getChildAt(1).performClick();
        Intent pager = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(3, pager.getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS).size());
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.INTENT_POSITION, 0));

        // the to-do badge counts the posts still to sign; its page opens in the home shell
        View todo = a.findViewById(R.id.home_top_todo_count_tv);
        // The badge is visible before the tap and gone after it, so opening the to-do page clears
        // it.
        assertEquals(View.VISIBLE, todo.getVisibility());
        a.findViewById(R.id.home_top_todo_tv).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("/phoneMember/toDoList.html", page.getStringExtra("jumpUrl"));
        assertEquals(View.GONE, todo.getVisibility());
        settle();
    }

    @Test
    public void parentRepliesToACommentAndTheReplyShowsUnderThatPost() throws Exception {
        signIn("1003");
        RecyclerView feed = homeTab().findViewById(R.id.home_recommend_rv);
        feed.setItemAnimator(null);

        withText(post(feed, SPORTS_DAY), "收到，谢谢老师").performClick();
        withText(dialog(), "谢谢老师").performClick();
        dialog().findViewById(R.id.send_msg_btn).performClick();
        await(() -> withText(post(feed, SPORTS_DAY), "张丽：谢谢老师") != null);

        withText(post(feed, SPORTS_DAY), "张丽：谢谢老师").performLongClick();
        dialog().findViewById(R.id.tv_message_sure).performClick();
        await(() -> row("moments", "m1").getAsJsonArray("comments").size() == 1);
    }

    @Test
    public void teacherSeesTheCardsSwitchesClassSharesAndDeletesOwnPost() throws Exception {
        // Seeds a post by teacher 1001 that class c1 can see; seePower is itself a JSON string
        // inside the row, hence the escaped quotes. The test deletes this post at its end.
        seed("moments", "tm1", "{'id':'tm1','memberId':'1001','type':'article','typeName':'动态','content':'今天的手工课作品展',"
                + "'seePower':'{\\'class\\':[\\'c1\\']}','createTime':'2026-12-17 08:00:00','readNum':0,'shareNum':0,"
                + "'likes':[],'signs':[],'comments':[]}");
        signIn("1001");
        // located in Hangzhou's Xihu district: the data has Hangzhou's weather
        System.setProperty("location.address", "浙江省杭州市西湖区文三路");
        HomeActivity a = homeTab();
        View root = a.findViewById(R.id.home_content_layout);
        RecyclerView feed = a.findViewById(R.id.home_recommend_rv);
        feed.setItemAnimator(null);
        // Waits for both the teacher's post and the timetable card's class name, so the classes
        // have loaded before the class switch below.
        await(() -> post(feed, "手工课作品展") != null && text(root, R.id.timetable_class_name).equals("一年级(1)班"));
        await(() -> text(root, R.id.weather_tv).equals("小雨"));
        System.clearProperty("location.address");

        // a post that jumps to the teacher's homework detail
        post(feed, "语文作业《小小的船》").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherHomeworkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra(Constant.HOMEWORK_ID));
        // The two header cards show the commendation notice and the inspection note from the
        // server data.
        assertTrue(text(root.findViewById(R.id.home_tongbaobiaozhang_layout), R.id.notice_content_tv).contains("拾金不昧"));
        assertTrue(text(root.findViewById(R.id.home_jianchapiping_layout), R.id.notice_student_tv).contains("刘小红"));

        root.findViewById(R.id.class_time_table_layout).performClick();
        // The class popup lists the teacher's classes; picking class 2 reloads the timetable card.
        withText(popup(), "一年级(2)班").performClick();
        await(() -> text(root, R.id.timetable_class_name).equals("一年级(2)班"));

        post(feed, "手工课作品展").findViewById(R.id.home_item_operate_tv).performClick();
        popup().findViewById(R.id.share_tv).performClick();
        dialog().findViewById(R.id.layout_QQ).performClick();
        // The seed has shareNum 0, so one share makes the count read 1.
        await(() -> text(post(feed, "手工课作品展"), R.id.share_count_tv).equals("分享: 1"));

        post(feed, "手工课作品展").findViewById(R.id.home_item_operate_tv).performClick();
        popup().findViewById(R.id.delete_tv).performClick();
        // Deleting must remove both the server row and the feed row; waiting on both keeps tm1
        // from reaching later tests.
        await(() -> row("moments", "tm1") == null && post(feed, "手工课作品展") == null);
        settle();
    }

    @Test
    public void teacherWhoLogsInFromTheHomeTabGetsThePublishButton() throws Exception {
        // Signs in and then logs out, so the home tab opens as a guest with the publish button
        // hidden. Logging in as the teacher from the drawer must reveal it.
        signIn("1001");
        SharedPreferencesUtil.loginOut();
        YhzxApplication.getInstance().initThirdApp(); // past the guide: the consent started the SDKs
        HomeActivity a = homeTab();
        View publish = a.findViewById(R.id.home_main_floating_btn);
        assertEquals(View.GONE, publish.getVisibility());
        a.findViewById(R.id.home_drawer_login_tv).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        logIn(login, "13800000001");
        // publish is the view captured before login, so the already-built home activity has to
        // update in place.
        await(() -> publish.getVisibility() == View.VISIBLE);
        settle();
    }

    @Test
    public void pullingTheFeedDownAtItsTopLoadsThePostsAgain() throws Exception {
        signIn("1003");
        HomeActivity a = homeTab();
        View scroll = a.findViewById(R.id.home_scroll_view);
        // Seeded after the tab has loaded, so this post appears only if the pull reloads the feed.
        seed("moments", "tm2", "{'id':'tm2','memberId':'1001','type':'article','typeName':'动态','content':'明早八点升旗仪式',"
                + "'seePower':'{\\'class\\':[\\'c1\\']}','createTime':'2026-12-17 09:00:00','readNum':0,'shareNum':0,"
                + "'likes':[],'signs':[],'comments':[]}");
        try {
            // at the feed's top, as a user scrolls back there (a row that takes focus may scroll it down)
            scroll.scrollTo(0, 0);
            int[] at = new int[2];
            // Touch coordinates are window-based; reading the scroll view's window position keeps
            // the gesture inside it.
            scroll.getLocationInWindow(at);
            long down = SystemClock.uptimeMillis();
            // Twelve events are sent: a down, ten moves and an up. Each move steps 60 px, so the
            // finger goes from 100 px to 700 px below the view's top, 600 px of travel.
            // Math.min(i, 10) keeps the up at i = 11 on the last move's point.
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 100, at[1] + 100 + 60 * Math.min(i, 10), 0);
                // Dispatching from the root view lets every view above the scroll view see the
                // gesture as well.
                scroll.getRootView().dispatchTouchEvent(e);
                e.recycle();
                // Each step moves the looper clock 50 ms forward, so the moves read as a drag over
                // time and posted work runs between them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            await(() -> post(a.findViewById(R.id.home_content_layout), "明早八点升旗仪式") != null);
        } finally {
            // The finally block undoes the seed even if the pull never shows the post;
            // startShared() is used to reach the shared server's data.
            SchoolData d = SchoolServer.startShared().data();
            synchronized (d) {  // as seed() writes: the server may still be reading its tables
                d.table("moments").remove("tm2");
            }
        }
        settle();
    }

    @Test
    public void pickingAnAreaShowsThatDistrictsWeather() throws Exception {
        signIn("1003");
        HomeActivity a = homeTab();
        View root = a.findViewById(R.id.home_content_layout);
        await(() -> text(root, R.id.weather_tv).equals("晴")); // the located place, Beijing's Dongcheng
        a.findViewById(R.id.home_top_location_tv).performClick();
        // Each pick opens the next level's list dialog, so the loop takes the latest dialog for
        // province, then city, then district, and clicks the entry with that text.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    // Clicking with a null view hands the listener only the position and id.
                    list.performItemClick(null, i, i);
                }
            }
        }
        await(() -> text(root, R.id.weather_tv).equals("小雨"));
        // The location label is read from the activity's content root rather than
        // home_content_layout.
        assertEquals("西湖区", text(a.findViewById(android.R.id.content), R.id.home_top_location_tv));
        settle();
    }
}
