/*
 * Opens the face-camera record list for student st1 as a signed-in parent would, then checks the
 * list, a date filter, the photo viewer and the retake flow. The date filter is driven by writing
 * the date straight into the search field and waiting for the list to shrink.
 */
package io.dcloud.H52B115D0.ui.facerecordlist.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.started;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The student's face-camera records, opened as the parent menu's "进出校记录" opens them. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecordListActivityTest {

    @Test
    public void listsTheRecordsByDateShowsAPhotoAndOffersARetake() throws Exception {
        signIn("1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecordListActivity.class)
                .putExtra(FaceRecordListActivity.JXT_STUDENT_ID, "st1");
        FaceRecordListActivity activity = Robolectric.buildActivity(FaceRecordListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView records = activity.findViewById(R.id.face_record_rv);
        await(() -> text(root, "张小明") != null && records.getAdapter() != null);
        // Before any date is chosen, every record of st1 in the server data is listed.
        assertEquals(4, records.getAdapter().getItemCount());

        ((TextView) activity.findViewById(R.id.face_record_search_date_tv)).setText("2024-09-03");
        // Writing the date is enough to reload the list; no search button is pressed.
        await(() -> records.getAdapter().getItemCount() == 2);
        click(activity, "查看");
        started(activity, ImagePagerActivity.class);

        activity.findViewById(R.id.common_titlebar_right_tv).performClick();
        // Each press reads the newest dialog again, so the second press confirms whatever dialog
        // the first confirmation opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_sure).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Only that some activity was started is checked, not which one.
        assertNotNull(picker);
    }
}
