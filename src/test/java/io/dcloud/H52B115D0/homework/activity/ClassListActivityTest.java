/*
 * Tests of the teacher's class screens at a 360dp-wide xhdpi size with native graphics, so text is
 * measured and laid out for real. The first test has teacher t2 add a class through the add dialog
 * and open it. It then checks that an empty student form is refused, adds a student and verifies
 * both screen lists and server records. The second renames t1's first class to a longer name,
 * checks the wrapped text is not cut, and restores the name in finally because the server's data
 * is shared by later tests.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.idle;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the teacher's classes (bridge toTeacherClassList), a new class and a student added to it, a class renamed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassListActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = SchoolServer.startShared();
    }

    @After
    public void tearDown() {
        finishAll();
    }

    /**
     * A fixed screen size gives the width and height checks fixed numbers to work with.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void teacherAddsAClassThenAStudentWhoIsListedInIt() throws Exception {
        ClassListActivity a = start(bridge("toTeacherClassList", "t2"));
        await(() -> a.mDataAdapter != null);
        // two classes a row at 360dp: the name is shown whole
        RecyclerView classes = a.findViewById(R.id.class_list_rv);
        // The adapter may be set before any row is laid out, so this also waits for a child view
        // to exist.
        await(() -> classes.getChildCount() > 0);
        TextView name = classes.getChildAt(0).findViewById(R.id.class_item_name_tv);
        // The measured text must fit the width left after padding; otherwise the name is shown
        // truncated.
        assertTrue(name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight() >= name.getPaint().measureText(name.getText().toString()));
        // New classes are expected to be appended, so the added one is read at index before.
        int before = a.mClassList.size();

        a.findViewById(R.id.common_titlebar_right_tv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.operate_class_et)).setText("书法兴趣班");
        add.findViewById(R.id.operate_class_ok_tv).performClick();
        await(() -> a.mClassList.size() == before + 1);
        ClassItemModel added = a.mClassList.get(before);
        assertEquals("书法兴趣班", added.getName());
        // The new class id must also be recorded in the teacher's classIds on the server.
        assertTrue(server.data().get("teachers", "t2").getAsJsonArray("classIds").toString().contains(added.getId()));

        row((RecyclerView) a.findViewById(R.id.class_list_rv), before).findViewById(R.id.class_item_rootview).performClick();
        ClassStudentListActivity students = start(next(ClassStudentListActivity.class));
        students.findViewById(R.id.common_titlebar_right_tv).performClick();
        // The intent is kept so the form's result can be handed back to the student list below.
        Intent addIntent = next(AddStudentActivity.class);
        AddStudentActivity form = start(addIntent);
        // Submitting without a name shows a toast and keeps the form open.
        form.findViewById(R.id.add_student_sure_tv).performClick();
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Runs posted main-looper work so the submit button accepts a second tap.
        idle();
        ((EditText) form.findViewById(R.id.add_student_name_et)).setText("赵小书");
        ((EditText) form.findViewById(R.id.add_student_tel_et)).setText("13800000009");
        form.findViewById(R.id.add_student_sure_tv).performClick();
        await(form::isFinishing);
        // Robolectric does not deliver activity results by itself, so RESULT_OK is passed to the
        // student list as the system would, which makes it reload.
        shadowOf(students).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> students.mStudentList.size() == 1);
        assertEquals("赵小书", students.mStudentList.get(0).getName());
        JsonObject stored = server.data().get("students", students.mStudentList.get(0).getId());
        // The stored student must point at the newly added class and keep the entered phone
        // number.
        assertEquals(added.getId(), stored.get("jxtClassId").getAsString());
        assertEquals("13800000009", stored.get("cellphone").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void teacherRenamesAClassWhoseLongNameShowsWhole() throws Exception {
        ClassListActivity a = start(bridge("toTeacherClassList", "t1"));
        RecyclerView classes = a.findViewById(R.id.class_list_rv);
        await(() -> classes.getChildCount() > 0);
        String id = a.mClassList.get(0).getId();
        String old = a.mClassList.get(0).getName();
        // Appending text makes the name longer, to test wrapping in a two-column row.
        String renamed = old + "·阳光";
        try {
            classes.getChildAt(0).findViewById(R.id.class_item_edit_tv).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.operate_class_et)).setText(renamed);
            edit.findViewById(R.id.operate_class_ok_tv).performClick();
            // Waits until the first visible row shows the new name, since the rename completes
            // asynchronously.
            await(() -> renamed.equals(((TextView) classes.getChildAt(0).findViewById(R.id.class_item_name_tv)).getText().toString()));
            assertEquals(renamed, server.data().get("classes", id).get("name").getAsString());
            // two classes a row at 360dp: the long name wraps and no line is cut
            TextView name = classes.getChildAt(0).findViewById(R.id.class_item_name_tv);
            // The laid-out text height must fit within the view's content height, meaning no
            // wrapped line is clipped.
            assertTrue(name.getLayout().getHeight() <= name.getHeight() - name.getTotalPaddingTop() - name.getTotalPaddingBottom());
        } finally {
            // Restores the original name under the data lock even when an assertion fails, so
            // later tests using the shared server see the original name.
            synchronized (server.data()) {
                server.data().get("classes", id).addProperty("name", old);
            }
        }
    }
}
