/*
 * Follows a parent (class c1, student st1) from the three-tab homework list through handing in one
 * homework, then checks the teacher's side. The tab titles must match counts taken from the
 * server's homeworkRecords table. A submit without a photo must be refused with a toast and leave
 * the record at status "1". A submit with one picked photo must move record r5 to "2" and store an
 * image url under the OSS file path. The open tab's count must then drop by one. Teacher t2 then
 * sees h5 first, and its handed-in list shows the same image url and a parent submit time of
 * today.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.fragment.ParentalHomeworkListFragment;
import io.dcloud.H52B115D0.oss.Config;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.idle;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.photo;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.pick;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the parent's three homework tabs, handing homework in, and the teacher seeing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentalHomeworkListActivityTest {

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
     * Counts st1's records straight from the server table. With open set, only status "1" counts.
     * For example, records with statuses 1, 1 and 2 give 2 when open and 3 when not.
     */
    private int records(String studentId, boolean open) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : server.data().table("homeworkRecords").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            n += r.get("jxtStudentId").getAsString().equals(studentId) && (!open || r.get("status").getAsString().equals("1")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void parentHandsInAPhotoOnlyAndTheTeacherSeesIt() throws Exception {
        ParentalHomeworkListActivity a = start(bridge("toParentalHomeWorkList", "c1", "st1"));
        TabLayout tabs = a.findViewById(R.id.parental_homeworklist_tablayout);
        // Taken before anything is handed in, so it is the baseline for the count after
        // submitting.
        int open = records("st1", true);
        // Waits until both tab titles match the server's counts, which also means the fragments
        // have loaded.
        await(() -> tabs.getTabAt(0).getText().toString().equals("未完成(" + open + ")")
                && tabs.getTabAt(2).getText().toString().equals("全部(" + records("st1", false) + ")"));
        RecyclerView openList = null;
        // Several list fragments can be attached. The one whose TAB_STATE argument is "1" holds
        // the open homework, and its RecyclerView is the one read.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ParentalHomeworkListFragment && "1".equals(f.getArguments().getString(ParentalHomeworkListFragment.TAB_STATE))) {
                openList = f.getView().findViewById(R.id.parental_homework_list_rv);
            }
        }
        assertEquals(open, openList.getAdapter().getItemCount());
        View h5 = null;
        // Only the first `open` rows are scanned. The row whose name ends in 英语 is kept, with the
        // last match winning.
        for (int i = 0; i < open; i++) {
            View r = row(openList, i);
            h5 = text(r, R.id.homework_list_item_name_tv).endsWith("英语") ? r : h5;
        }
        assertEquals("提交作业", text(h5, R.id.homework_list_item_operate_tv));
        h5.findViewById(R.id.homework_list_item_operate_tv).performClick();

        SubmitHomeworkActivity submit = start(next(SubmitHomeworkActivity.class));
        await(() -> submit.homeworkDetailModel != null);
        assertEquals("r5", submit.homeworkDetailModel.getJxtHomeworkRecordId());
        // No photo has been picked yet, so the submit is refused with a toast and the server
        // record must stay at status "1".
        submit.findViewById(R.id.submit_homework_submit_tv).performClick();
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
        JsonObject r5 = server.data().get("homeworkRecords", "r5");
        assertEquals("1", r5.get("status").getAsString());

        // Lets pending main-thread work run before a picture is added to the reply list.
        idle();
        pick(submit, (RecyclerView) submit.findViewById(R.id.submit_homework_reply_img_rv), photo("answer.png", Color.GREEN));
        submit.findViewById(R.id.submit_homework_submit_tv).performClick();
        // The same r5 object is polled, so this passes only when the server changes this instance
        // to "2".
        await(() -> "2".equals(r5.get("status").getAsString()));
        assertTrue(r5.get("imgUrls").getAsString().startsWith(Config.OSS_FILE_PATH));
        await(submit::isFinishing);
        // The open tab refreshes after the submit screen closes and shows one fewer than the
        // baseline.
        await(() -> tabs.getTabAt(0).getText().toString().equals("未完成(" + (open - 1) + ")"));

        // h5 is the first homework in t2's list, so row 0 opens its handed-in students.
        HomeWorkListActivity teacher = start(bridge("toTeacherHomeWorkList", "t2"));
        await(() -> !teacher.mHomeworkListData.isEmpty());
        assertEquals("h5", teacher.mHomeworkListData.get(0).getId());
        row((RecyclerView) teacher.findViewById(R.id.homework_list_rv), 0).findViewById(R.id.homework_list_item_yijiaozuoye_tv).performClick();
        CorrectedListActivity handedIn = start(next(CorrectedListActivity.class));
        await(() -> handedIn.mList != null && !handedIn.mList.isEmpty());
        assertEquals(r5.get("imgUrls").getAsString(), handedIn.mList.get(0).getImgUrls());
        // the parent's submit time is the reply's, not the assignment's
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The date uses the device clock at test time and the yyyy-MM-dd pattern, so only the day
        // part of the shown time is compared.
        assertTrue(text(row((RecyclerView) handedIn.findViewById(R.id.corrected_rv), 0), R.id.no_correct_item_submit_time_tv)
                .startsWith("家长提交时间：" + today));
    }
}
