/*
 * Drives one family feedback request through the school manager's cloud-process screens under
 * Robolectric, checking the stored records as well as the views. setUp seeds a student and a
 * feedback with status "0" for school s-t2. The test opens the list activity for that school and
 * picks a handling mode on the request's row. It then builds the operate activity from the
 * recorded intent, submits a new name and a remark, and goes back to the still-open list activity
 * to check the tab counts. listOfState finds a tab's list by the state argument its fragment
 * carries.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.fragment.CloudProcessListFragment;
import io.dcloud.H52B115D0.ui.schoolManager.widget.ProcessFeedbackDialog;

import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.await;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.field;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.row;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.seed;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.shown;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A family's request handled by mode "修改姓名": the name changes and the request moves to the processed tab. */
@RunWith(RobolectricTestRunner.class)
public class CloudProcessActivityTest {

    @Before
    public void setUp() {
        signIn();
        // The student's id is the feedback's systemStudentId below, which ties the two together;
        // its name is the old value the operate page shows and the field the submit overwrites.
        seed("students", "t-st2", "{\"id\":\"t-st2\",\"name\":\"赵小华\",\"cellphone\":\"13800000092\",\"jxtSchoolId\":\"s-t2\",\"jxtClassId\":\"t-c2\",\"memberId\":\"t-m2\",\"isLiveSchool\":\"no\"}");
        // Status "0" is the state of the first tab's list, so this single request is what makes
        // that tab read 未处理(1).
        seed("feedbacks", "t-fb2", "{\"id\":\"t-fb2\",\"jxtSchoolId\":\"s-t2\",\"title\":\"名字写错了\",\"content\":\"应为赵晓华\",\"imgs\":\"\",\"status\":\"0\","
                + "\"name\":\"赵家长\",\"systemClassName\":\"三年级(1)班\",\"systemStudentId\":\"t-st2\",\"createTime\":\"2099-01-01 09:00:00\"}");
    }

    @Test
    public void renameRequestIsHandledAndMovesToTheProcessedTab() throws Exception {
        // The extra carries the seeded feedback's school, s-t2.
        final CloudProcessActivity a = Robolectric.buildActivity(CloudProcessActivity.class, new Intent().putExtra("jxtSchoolId", "s-t2")).setup().get();
        final TabLayout tabs = a.findViewById(R.id.cloud_process_tablayout);
        // The list view is looked up once and kept, because the end of the test expects this same
        // view to show zero rows after the operate activity finishes.
        final RecyclerView unprocessed = listOfState(a, "0");
        // Waits on both the tab title and the adapter, since checking only one could pass before
        // the other is filled.
        await(() -> "未处理(1)".equals(tabs.getTabAt(0).getText().toString()) && unprocessed.getAdapter().getItemCount() == 1);

        View request = row(unprocessed, 0);
        assertEquals("名字写错了", text(request, R.id.title_tv));
        RecyclerView modes = request.findViewById(R.id.process_mode_rv);
        // Index 3 is the mode clicked; only the operate page's title reading 修改姓名 ties this index
        // to the rename mode, so reordering the modes breaks the test here.
        row(modes, 3).findViewById(R.id.process_mode_title_tv).performClick();
        request.findViewById(R.id.make_sure_process_tv).performClick();
        // Robolectric records started activities instead of launching them, so the operate screen
        // is built by hand from this intent with whatever extras the list put on it.
        Intent operate = shadowOf(a).getNextStartedActivity();

        final CloudProcessOperateActivity op = Robolectric.buildActivity(CloudProcessOperateActivity.class, operate).setup().get();
        // Besides the old name showing, the same wait expects the feedback's stored status to have
        // moved from "0" to "2" once the operate page opens.
        await(() -> "赵小华".equals(text(op.getWindow().getDecorView(), R.id.old_info_value_tv)) && "2".equals(field("feedbacks", "t-fb2", "status")));
        assertEquals("修改姓名", op.mTitleBar.getTitleTv().getText().toString());
        ((EditText) op.findViewById(R.id.new_info_value_et)).setText("赵晓华");
        op.findViewById(R.id.cloud_process_change_student_info_submit_tv).performClick();
        // Submitting the new name must both write the student record and bring up the remark
        // dialog before the test goes on.
        await(() -> "赵晓华".equals(field("students", "t-st2", "name")) && shown(ProcessFeedbackDialog.class) != null);
        Dialog remark = shown(ProcessFeedbackDialog.class);
        ((EditText) remark.findViewById(R.id.process_remark_tv)).setText("已改名");
        remark.findViewById(R.id.process_submit_tv).performClick();
        // Sending the remark sets status "3" and finishes the operate activity; "3" is also the
        // state of the list counted at the end.
        await(() -> "3".equals(field("feedbacks", "t-fb2", "status")) && op.isFinishing());
        assertEquals("修改姓名", field("feedbacks", "t-fb2", "processMode"));
        assertEquals("已改名", field("feedbacks", "t-fb2", "remark"));

        // The request must now be counted on the second tab and gone from the first, and the
        // unprocessed adapter kept from before must be empty.
        await(() -> "已处理(1)".equals(tabs.getTabAt(1).getText().toString())
                && "未处理(0)".equals(tabs.getTabAt(0).getText().toString()) && unprocessed.getAdapter().getItemCount() == 0);
        assertTrue(listOfState(a, "3").getAdapter().getItemCount() == 1);
    }

    /**
     * Returns the RecyclerView of the first CloudProcessListFragment whose TAB_STATE argument
     * equals state, and throws AssertionError when no fragment matches.
     */
    private static RecyclerView listOfState(CloudProcessActivity a, String state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudProcessListFragment && state.equals(f.getArguments().getString(CloudProcessListFragment.TAB_STATE))) {
                return f.getView().findViewById(R.id.cloud_process_list_rv);
            }
        }
        throw new AssertionError("no tab of state " + state);
    }
}
