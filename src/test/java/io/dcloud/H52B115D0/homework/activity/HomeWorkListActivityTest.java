/*
 * Checks teacher t1's homework list against the server's data and the screens each count opens.
 * Every listed homework must have teacherId "t1" in the server's homework table. The row for h4
 * must show its class name and an unsubmitted count of 1. Clicking the three counts on that row
 * must launch the not-handed-in list with the homework id, and the handed-in and corrected lists
 * with states "2" and "3".
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.text;
import static org.junit.Assert.assertEquals;

/** Job 1: the teacher's homework list (bridge toTeacherHomeWorkList) and where each count leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWorkListActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        server = SchoolServer.startShared();
    }

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void listShowsOnlyTheTeachersHomeworkAndEachCountOpensItsStudents() throws Exception {
        HomeWorkListActivity a = start(bridge("toTeacherHomeWorkList", "t1"));
        // The list loads asynchronously, so the rows are read only once data has arrived.
        await(() -> !a.mHomeworkListData.isEmpty());
        int h4 = -1;
        for (int i = 0; i < a.mHomeworkListData.size(); i++) {
            HomeworkListItem item = a.mHomeworkListData.get(i);
            // Each row's id is looked up in the server's homework table, so a homework of another
            // teacher showing in the list fails here.
            assertEquals("t1", server.data().get("homework", item.getId()).get("teacherId").getAsString());
            h4 = item.getId().equals("h4") ? i : h4;
        }
        // h4 stays -1 if no row has that id, and row would then be asked for index -1.
        View row = row((RecyclerView) a.findViewById(R.id.homework_list_rv), h4);
        assertEquals("一年级(2)班", text(row, R.id.homework_list_item_buzhibanji_tv));
        assertEquals("未提交：1", text(row, R.id.homework_list_item_weijiaozuoye_tv));

        // Each click starts an activity. next returns the Intent of the most recent start of the
        // given class, so its extras can be checked.
        row.findViewById(R.id.homework_list_item_weijiaozuoye_tv).performClick();
        assertEquals("h4", next(UnHandHomeWorkActivity.class).getStringExtra(Constant.HOMEWORK_ID));
        row.findViewById(R.id.homework_list_item_yijiaozuoye_tv).performClick();
        Intent handedIn = next(CorrectedListActivity.class);
        // The handed-in and corrected counts open the same activity and differ only in this state
        // extra: "2" for handed in and "3" for corrected.
        assertEquals("2", handedIn.getStringExtra(CorrectedListActivity.HOMEWORK_STATES));
        row.findViewById(R.id.homework_list_item_yipigai_tv).performClick();
        assertEquals("3", next(CorrectedListActivity.class).getStringExtra(CorrectedListActivity.HOMEWORK_STATES));
    }
}
