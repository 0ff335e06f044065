/*
 * End-to-end test of teacher t1 assigning homework and then editing it. The homework list is
 * opened through the H5 bridge, class c1 is chosen, and a text and a yellow photo are submitted.
 * The test then checks the server's homework table for the subject and an uploaded image URL.
 * Screens are started from the intents the app fires, using HomeworkTestSupport's start, next and
 * await, and finishAll closes them after each test.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;
import io.dcloud.H52B115D0.oss.Config;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.download;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.photo;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.pick;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: assigning homework from the list (classes, subject, text, a photo) and editing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssignHomeWorkActivityTest {

    /**
     * The shared server, whose data tables are read to confirm what the screens saved.
     */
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
     * Linear search of the server's homework table for an exact content match, returning null when
     * there is none; content is made unique with nanoTime, so this finds this run's record.
     */
    private JsonObject homeworkWithContent(String content) {
        for (Map.Entry<String, JsonElement> e : server.data().table("homework").entrySet()) {
            if (content.equals(e.getValue().getAsJsonObject().get("content").getAsString())) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void assignNeedsAClassUploadsThePhotoListsTheHomeworkAndEditChangesIt() throws Exception {
        HomeWorkListActivity list = start(bridge("toTeacherHomeWorkList", "t1"));
        await(() -> !list.mHomeworkListData.isEmpty());
        list.findViewById(R.id.common_titlebar_right_tv).performClick();
        ClassListActivity classes = start(next(ClassListActivity.class));
        await(() -> classes.mDataAdapter != null);
        // With no class chosen, confirming only shows a toast and starts no
        // AssignHomeWorkActivity.
        classes.findViewById(R.id.class_list_assign_homework_ok_tv).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        // Finds the position of class "c1" in the loaded list, keeping the last match; it stays -1
        // when absent, and the row() call then fails.
        int c1 = -1;
        for (int i = 0; i < classes.mClassList.size(); i++) {
            ClassItemModel m = classes.mClassList.get(i);
            c1 = m.getId().equals("c1") ? i : c1;
        }
        // row() binds a fresh holder for that position, so the click reaches the adapter's
        // listener even if the row is off screen.
        row((RecyclerView) classes.findViewById(R.id.class_list_rv), c1).findViewById(R.id.class_item_rootview).performClick();
        classes.findViewById(R.id.class_list_assign_homework_ok_tv).performClick();
        Intent assignIntent = next(AssignHomeWorkActivity.class);
        // Only c1 was selected, so the extra holds just "c1".
        assertEquals("c1", assignIntent.getStringExtra(Constant.CHOOSE_CLASS_IDS));

        AssignHomeWorkActivity assign = start(assignIntent);
        await(() -> ((RecyclerView) assign.findViewById(R.id.kemu_recycler_view)).getAdapter() != null);
        String content = "背诵古诗《静夜思》 " + System.nanoTime();
        ((EditText) assign.findViewById(R.id.homework_des_et)).setText(content);
        pick(assign, (RecyclerView) assign.findViewById(R.id.zhaopian_recycler_view), photo("task.png", Color.YELLOW));
        assign.findViewById(R.id.assign_homework_submit_tv).performClick();
        // Saving is asynchronous, so the test polls the server until the record appears.
        await(() -> homeworkWithContent(content) != null);
        JsonObject stored = homeworkWithContent(content);
        // No subject is tapped, so this expects the screen's preselected subject.
        assertEquals("语文", stored.get("subject").getAsString());
        String imgs = stored.get("imgs").getAsString();
        // imgs is stored as JSON text such as [{"imgUrl":"X"}], and the URL must begin with the
        // OSS file path.
        assertTrue(imgs, imgs.startsWith("[{\"imgUrl\":\"" + Config.OSS_FILE_PATH));
        // substring(12, length - 3) strips the 12 characters [{"imgUrl":" and the 3 characters
        // "}], so [{"imgUrl":"X"}] yields X, which must download as a non-empty file.
        assertTrue(download(imgs.substring(12, imgs.length() - 3)).length > 0);
        await(assign::isFinishing);
        // Back on the list, the new homework must appear first.
        await(() -> content.equals(list.mHomeworkListData.get(0).getContent()));

        row((RecyclerView) list.findViewById(R.id.homework_list_rv), 0).findViewById(R.id.homework_list_item_edit_tv).performClick();
        EditHomeWorkActivity edit = start(next(EditHomeWorkActivity.class));
        EditText text = edit.findViewById(R.id.homework_des_et);
        assertEquals(content, text.getText().toString());
        text.setText(content + "，并默写一遍");
        edit.findViewById(R.id.assign_homework_submit_tv).performClick();
        // Polls the same JsonObject read before the edit, so this passes only if the server
        // updates the stored record in place.
        await(() -> stored.get("content").getAsString().endsWith("并默写一遍"));
        // Editing the text must leave the stored image list unchanged.
        assertEquals(imgs, stored.get("imgs").getAsString());
        await(edit::isFinishing);
    }
}
