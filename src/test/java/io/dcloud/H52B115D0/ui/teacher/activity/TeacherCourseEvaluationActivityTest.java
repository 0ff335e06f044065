/*
 * Tests the teacher's course evaluation screens as teacher t1 of class c1, reading the server's
 * courseEvaluations table directly. statistics opens the statistics roster and waits for a
 * parent's row. From there one test writes an evaluation and checks it is refused without a title.
 * It then passes the write screen's RESULT_OK back to the roster and signs in as 1003 to find the
 * evaluation in the student's list. The other test follows the totals page into the teacher's own
 * list, and next builds each following activity from the one that started it.
 */
package io.dcloud.H52B115D0.ui.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.activity.CourseEvaluationListActivity;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.next;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.popup;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Course evaluations on the teacher side, opened as the teacher tab's "课堂评价" opens them. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCourseEvaluationActivityTest {

    /**
     * The teacher and class ids come as extras, and the method returns only once a roster row is
     * shown, so callers can read the roster at once.
     */
    private TeacherCourseEvaluationStatisticsActivity statistics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCourseEvaluationStatisticsActivity.class)
                .putExtra(Constant.TEACHER_ID, "t1").putExtra(Constant.CLASS_ID, "c1");
        TeacherCourseEvaluationStatisticsActivity activity = Robolectric.buildActivity(TeacherCourseEvaluationStatisticsActivity.class, intent).setup().get();
        await(() -> text(activity.getWindow().getDecorView(), "张小明家长") != null);
        return activity;
    }

    /** The evaluations t1 wrote for st1. */
    private static int evaluations(SchoolServer server) {
        // Counts rows whose teacherId is t1 and studentId is st1; for example, one row by t1 for
        // st1 and one by t1 for another student give 1.
        int n = 0;
        for (Map.Entry<String, JsonElement> e : server.data().table("courseEvaluations").entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            n += "t1".equals(row.get("teacherId").getAsString()) && "st1".equals(row.get("studentId").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void anEvaluationNeedsATitleAndThenShowsInTheStudentsList() throws Exception {
        SchoolServer server = signIn("1001");
        TeacherCourseEvaluationStatisticsActivity statistics = statistics();
        View roster = statistics.getWindow().getDecorView();
        assertNotNull(text(roster, "共赠花 3 朵"));
        click(statistics, "评价");
        // Peeking leaves the intent queued for next, and keeping it lets the result later be
        // delivered against this request.
        Intent writeIntent = shadowOf(statistics).peekNextStartedActivity();
        TeacherCourseEvaluationActivity write = next(statistics, TeacherCourseEvaluationActivity.class);
        assertNotNull(text(write.getWindow().getDecorView(), "张小明"));
        // The count is taken here, so the before + 1 checks measure only this test's submit.
        int before = evaluations(server);

        write.findViewById(R.id.assign_homework_submit_tv).performClick();
        assertEquals("请选择评价标题", ShadowToast.getTextOfLatestToast());
        // With no title chosen the submit is refused with a toast and the table count is
        // unchanged.
        assertEquals(before, evaluations(server));

        // the titles come by a request of their own; a click before they land only asks to retry
        await(() -> {
            write.findViewById(R.id.course_evaluation_title_tv).performClick();
            return popup() != null;
        });
        // The popup found by the last poll is kept for choosing a title.
        PopupWindow titles = popup();
        // The titles fill after the popup shows, so the entry is awaited before it is clicked.
        await(() -> text(titles.getContentView(), "积极回答问题") != null);
        text(titles.getContentView(), "积极回答问题").performClick();
        ((EditText) write.findViewById(R.id.homework_des_et)).setText("今天主动回答了三个问题。");
        write.findViewById(R.id.assign_homework_submit_tv).performClick();
        await(write::isFinishing);
        assertEquals(before + 1, evaluations(server));
        // The write screen reports RESULT_OK as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        // Robolectric does not route results between activities, so receiveResult hands RESULT_OK
        // to the roster for the intent peeked earlier.
        shadowOf(statistics).receiveResult(writeIntent, Activity.RESULT_OK, null);
        // The roster line reads 累计获评N次 with N = before + 1; if before was 2, it must show 累计获评3次.
        await(() -> text(roster, "累计获评" + (before + 1) + "次") != null);

        // Signing in as 1003 switches to the parent, while the server data written above is still
        // there.
        signIn("1003");
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), CourseEvaluationListActivity.class)
                .putExtra(Constant.STUDENT_ID, "st1");
        CourseEvaluationListActivity list = Robolectric.buildActivity(CourseEvaluationListActivity.class, listIntent).setup().get();
        // The parent's list shows the chosen title and the description joined by one space.
        await(() -> text(list.getWindow().getDecorView(), "积极回答问题 今天主动回答了三个问题。") != null);
    }

    @Test
    public void totalsShowFlowersAndEvaluationsAndListTheTeachersEvaluations() throws Exception {
        signIn("1001");
        TeacherCourseEvaluationStatisticsActivity statistics = statistics();
        // The title bar's right button opens the totals page.
        statistics.findViewById(R.id.common_titlebar_right_tv).performClick();
        TeacherCourseEvaluationStatisticsTotalActivity total = next(statistics, TeacherCourseEvaluationStatisticsTotalActivity.class);
        View root = total.getWindow().getDecorView();
        // 3朵 is the same flower total the roster showed as 共赠花 3 朵.
        await(() -> text(root, "3朵") != null);

        total.findViewById(R.id.course_evaluation_count_layout).performClick();
        CourseEvaluationListActivity list = next(total, CourseEvaluationListActivity.class);
        // This list is opened with TEACHER_ID t1, unlike the parent's list above, which is opened
        // with a STUDENT_ID.
        assertEquals("t1", list.getIntent().getStringExtra(Constant.TEACHER_ID));
        // Rows in this list show the teacher's name followed by 老师.
        await(() -> text(list.getWindow().getDecorView(), "王芳 老师") != null);
    }
}
