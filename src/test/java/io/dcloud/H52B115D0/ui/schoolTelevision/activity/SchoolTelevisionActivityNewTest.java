/*
 * Runs the campus TV screens as a signed-in parent against the SchoolServer that signIn returns.
 * Before building the activity, the two live tests register a MyMqttService binder with the
 * application shadow, so the screen's bind reaches a service created in the test. They then wait
 * for the live title and a nonzero viewer count, and end by pausing, stopping and destroying the
 * controller. The question test builds the ask screen from a SchoolTvModel holding only id tv1 and
 * counts the server's stored questions before and after submitting. It then follows the started
 * intent into the question list. The replay test only counts replay rows.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.ui.service.MyMqttService;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.LiveTestSupport.await;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.find;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campus TV as the home menu opens it: the live, its viewers and chat, questions and replays. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTelevisionActivityNewTest {

    /**
     * Reads a TextView by id from the activity; a view of any other type fails with
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under v shows text (within what it shows). */
    private static boolean shows(android.view.View v, String text) {
        // Matches by contains, so a chat line is found even when its TextView holds more than the
        // expected text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Walks the children depth first and stops at the first match; an empty group or a leaf
        // that is not a TextView yields false.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void parentWatchesTheLiveCountsViewersAndChats() throws Exception {
        signIn("13800000003");
        // the system binds the chat service as it would on a phone
        Application app = RuntimeEnvironment.getApplication();
        // Only create is driven; onBind(null) supplies the binder that the shadow then hands to
        // any bind for this component.
        MyMqttService service = Robolectric.buildService(MyMqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyMqttService.class), service.onBind(null));

        // USER_NAME is the prefix expected before the chat message sent below.
        Intent i = new Intent(app, SchoolTelevisionActivityNew.class).putExtra(Constant.SCHOOL_ID, "s1")
                .putExtra(Constant.CLASS_NAME, "一年级(1)班").putExtra(Constant.USER_NAME, "小明妈妈")
                .putExtra(Constant.STUDENT_ID, "st1").putExtra("is_host", false);
        ActivityController<SchoolTelevisionActivityNew> c = Robolectric.buildActivity(SchoolTelevisionActivityNew.class, i).setup();
        SchoolTelevisionActivityNew a = c.get();
        await(() -> text(a, R.id.live_name_tv).equals("开学典礼直播"));
        assertEquals("欢迎收看阳光实验小学开学典礼", text(a, R.id.school_tv_subtitle_tv));
        // An empty count and 0 both count as not yet loaded, so the wait needs a real viewer
        // number.
        await(() -> !text(a, R.id.current_look_count_tv).isEmpty() && !text(a, R.id.current_look_count_tv).equals("0"));

        a.findViewById(R.id.input_tv).performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which the next
        // three lines rely on.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.send_msg_rv);
        // A preset message is picked from the dialog's list rather than typed.
        find(choices, TextView.class, "同学们加油！").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_msg_btn).performClick();
        RecyclerView chat = a.findViewById(R.id.live_msg_rv);
        // The chat line joins the user name and the message with a full-width colon.
        await(() -> shows(chat, "小明妈妈：同学们加油！"));

        a.findViewById(R.id.school_tv_ask_floating_btn).performClick();
        await(() -> true);
        // The ask button starts SchoolTvAskActivity carrying the loaded live's model, whose id is
        // tv1.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(SchoolTvAskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("tv1", ((SchoolTvModel) ask.getSerializableExtra("school_tv_model")).getId());
        // The controller is driven through pause, stop and destroy so the activity's teardown runs
        // inside the test.
        c.pause().stop().destroy();
    }

    @Test
    public void olderScreenOpenedFromWeChatShowsTheLiveItsSchoolsAndViewers() throws Exception {
        signIn("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        MyMqttService service = Robolectric.buildService(MyMqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyMqttService.class), service.onBind(null));
        // This older activity gets the is_from_wx flag and a visitor class name, and no student
        // id.
        Intent i = new Intent().putExtra("is_from_wx", true).putExtra(Constant.SCHOOL_ID, "s1")
                .putExtra(Constant.CLASS_NAME, "游客").putExtra(Constant.USER_NAME, "张丽");
        ActivityController<SchoolTelevisionActivity> c = Robolectric.buildActivity(SchoolTelevisionActivity.class, i).setup();
        SchoolTelevisionActivity a = c.get();
        await(() -> text(a, R.id.live_name_tv).equals("开学典礼直播"));
        // This screen shows the school name where the newer one shows a subtitle.
        assertEquals("阳光实验小学", text(a, R.id.school_name_1_tv));
        await(() -> !text(a, R.id.current_look_count_tv).isEmpty() && !text(a, R.id.current_look_count_tv).equals("0"));
        c.pause().stop().destroy();
    }

    @Test
    public void aQuestionNeedsItsTextAndThenShowsInMyUnansweredList() throws Exception {
        SchoolServer s = signIn("13800000003");
        // A model holding only the id is enough for the ask screen; tv1 is the id the live test
        // saw passed along.
        Intent i = new Intent().putExtra("school_tv_model", new Gson().fromJson("{\"id\":\"tv1\"}", SchoolTvModel.class))
                .putExtra(Constant.USER_NAME, "小明妈妈");
        SchoolTvAskActivity a = Robolectric.buildActivity(SchoolTvAskActivity.class, i).setup().get();
        // Each of the three choice lists fills on its own, so each is awaited before its first
        // CheckBox is clicked; find is given no text to match.
        for (int rv : new int[]{R.id.grade_rv, R.id.parental_type_rv, R.id.child_type_rv}) {
            await(() -> find(a.findViewById(rv), CheckBox.class, null) != null);
            find(a.findViewById(rv), CheckBox.class, null).performClick();
        }
        // tvQuestions may be absent before any question is stored, in which case the count starts
        // at 0.
        int before = s.data().table("live").has("tvQuestions") ? s.data().table("live").getAsJsonObject("tvQuestions").size() : 0;
        a.findViewById(R.id.school_tv_ask_submit_tv).performClick();
        await(() -> true);
        // With no question text the screen shows a toast and starts nothing.
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.ask_et)).setText("孩子写作业拖拉怎么办？");
        a.findViewById(R.id.school_tv_ask_submit_tv).performClick();
        // A valid submit finishes the ask screen.
        await(() -> a.isFinishing());
        JsonObject questions = s.data().table("live").getAsJsonObject("tvQuestions");
        assertEquals(before + 1, questions.size());
        // The stored question must carry the parent's memberId 1003 and q1 "0"; the substring
        // match also needs these two keys written next to each other in this order.
        assertTrue(questions.toString().contains("\"memberId\":\"1003\",\"q1\":\"0\""));
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(SchoolTvAskListActivity.class.getName(), list.getComponent().getClassName());

        // The list screen is built from the intent the ask screen started, so it gets exactly the
        // extras that intent carries.
        SchoolTvAskListActivity l = Robolectric.buildActivity(SchoolTvAskListActivity.class, list).setup().get();
        RecyclerView rv = l.findViewById(R.id.school_tv_ask_list_rv);
        // Waits for at least one row, then for the new question among the rows.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        await(() -> shows(rv, "孩子写作业拖拉怎么办"));
    }

    @Test
    public void replaysOfTheLiveAreListed() throws Exception {
        signIn("13800000003");
        Intent i = new Intent().putExtra("school_tv_model", new Gson().fromJson("{\"id\":\"tv1\"}", SchoolTvModel.class))
                .putExtra(Constant.STUDENT_ID, "st1");
        SchoolTvBackActivity a = Robolectric.buildActivity(SchoolTvBackActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.school_tv_back_rv);
        // The server's data is expected to hold exactly two replays for live tv1.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }
}
