/*
 * Holds two flows. In the first, a teacher opens homework h4's detail directly by its id, checks
 * the assign time, and opens the not-handed-in list: one student, with a push count of 1. Then,
 * from t1's list, the corrected count of h2 opens a corrected list with one student. That row
 * opens the correction with its comment and one corrected image. In the second, a parent opens the
 * corrected h2 with tipping shown and goes through the amount and payment dialogs to the WeChat
 * button. The toast says WeChat is not installed, and the server must still hold a "wx" order for
 * record r2 marked "unpaid" with a payfund of at least 1.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.dcloud.H52B115D0.R;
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
import static org.junit.Assert.assertTrue;

/** Job 3: one homework for the teacher, who has not handed it in, the corrected ones, and a tip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherHomeworkDetailActivityTest {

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
    public void detailShowsWhoHasNotHandedInAndTheCorrectedListOpensTheCorrection() throws Exception {
        // as the home feed's homework item opens it
        TeacherHomeworkDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(),
                TeacherHomeworkDetailActivity.class).putExtra(Constant.HOMEWORK_ID, "h4"));
        // The detail screen fills in after its request returns. A non-null model is the sign that
        // the texts are set.
        await(() -> detail.homeworkListItemModel != null);
        assertEquals("布置时间：2024-09-05 08:00:00", text(detail.getWindow().getDecorView(), R.id.corrected_homework_time_tv));
        detail.findViewById(R.id.weitijiao_layout).performClick();
        UnHandHomeWorkActivity open = start(next(UnHandHomeWorkActivity.class));
        // The student list arrives asynchronously, so the count and row are read only once it is
        // set.
        await(() -> open.mUnAssignList != null);
        assertEquals("共1人", text(open.getWindow().getDecorView(), R.id.unassign_count_tv));
        View student = row((RecyclerView) open.findViewById(R.id.unassign_data_recycler_view), 0);
        assertEquals("刘小红", text(student, R.id.un_assign_item_name_tv));
        assertEquals("1", text(student, R.id.un_assign_item_push_count_tv));

        HomeWorkListActivity list = start(bridge("toTeacherHomeWorkList", "t1"));
        await(() -> !list.mHomeworkListData.isEmpty());
        // Stays -1 if h2 is missing. The last matching index wins.
        int h2 = -1;
        for (int i = 0; i < list.mHomeworkListData.size(); i++) {
            h2 = list.mHomeworkListData.get(i).getId().equals("h2") ? i : h2;
        }
        row((RecyclerView) list.findViewById(R.id.homework_list_rv), h2).findViewById(R.id.homework_list_item_yipigai_tv).performClick();
        CorrectedListActivity corrected = start(next(CorrectedListActivity.class));
        // The adapter is created once the corrected list has loaded, so the header count can be
        // read after this.
        await(() -> corrected.mCorrectedListAdapter != null);
        assertEquals("已批改1人", text(corrected.getWindow().getDecorView(), R.id.corrected_count_tv));
        row((RecyclerView) corrected.findViewById(R.id.corrected_rv), 0).findViewById(R.id.corrected_item_rootview).performClick();
        CorrectedHomeworkActivity correction = start(next(CorrectedHomeworkActivity.class));
        assertEquals("书写工整，值得表扬。", text(correction.getWindow().getDecorView(), R.id.corrected_homework_pingyu_tv));
        // The correction screen must show exactly one corrected image for this record.
        assertEquals(1, ((RecyclerView) correction.findViewById(R.id.corrected_homework_pigai_rv)).getAdapter().getItemCount());
    }

    @Test
    public void parentTipsTheTeacherButThePaymentStaysUnpaid() throws Exception {
        // as the parent's list opens a corrected homework
        CorrectedHomeworkActivity a = start(new Intent(RuntimeEnvironment.getApplication(), CorrectedHomeworkActivity.class)
                .putExtra("jxtStudentId", "st1").putExtra(Constant.HOMEWORK_ID, "h2")
                .putExtra(CorrectedHomeworkActivity.IS_SHOW_DASHANG, true));
        // baseModel being set shows the corrected homework has loaded and the tip button can act.
        await(() -> a.baseModel != null);
        a.findViewById(R.id.corrected_dashang_tv).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        // Confirms the amount dialog. The payment choice appears as a new dialog, which is why the
        // next wait looks for a WeChat button on the latest dialog.
        amount.findViewById(R.id.dashang_yes_tv).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx_tv).performClick();
        // The order is written to the server before the client finds that WeChat is absent. The
        // toast is the signal that the flow has ended.
        await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = null;
        for (Map.Entry<String, JsonElement> e : server.data().table("payWaters").entrySet()) {
            // String.valueOf of a JsonElement gives its JSON text, so a string field compares with
            // its quotes as "\"r2\"". A missing field gives "null" and does not match.
            if (String.valueOf(e.getValue().getAsJsonObject().get("jxtHomeworkRecordId")).equals("\"r2\"")) {
                order = e.getValue().getAsJsonObject();
            }
        }
        // order is still null if no payWaters row names r2, and this line then throws instead of
        // asserting.
        assertEquals("wx", order.get("thirdPay").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(Integer.parseInt(order.get("payfund").getAsString()) >= 1);
    }
}
