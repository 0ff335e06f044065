/*
 * Exercises the class roster screen for one seeded student whose member has a stored login device.
 * setUp seeds the member, its login device and the student, opens the roster for class t-c3 and
 * waits for its single row. The fields a and list keep that activity and its list for both tests.
 * One test clears the device through a confirm dialog and checks the record is gone. The other
 * answers the image picker with a photo file and waits for the student's image URL to be filled.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.widget.MyDialog;

import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.await;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.field;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.has;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.row;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.seed;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.shown;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class roster (bridge openNativeDownAppStudentList): the install flag, clearing a login device, a new face photo. */
@RunWith(RobolectricTestRunner.class)
public class DownAppStudentListActivityTest {

    private DownAppStudentListActivity a;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        signIn();
        // The student seeded below shares this memberId and phone, which links the roster row to
        // the member whose device gets cleared.
        seed("members", "t-m3", "{\"memberId\":\"t-m3\",\"cellphone\":\"13800000093\",\"password\":\"123456\",\"name\":\"孙家长\",\"roles\":[\"parent\"]}");
        // A login device stored under the member id; the first test expects the clear action to
        // remove this entry.
        seed("loginDevices", "t-m3", "\"Android 手机\"");
        // imgUrl starts empty so the photo test can wait for it to become non-empty.
        seed("students", "t-st3", "{\"id\":\"t-st3\",\"name\":\"孙小雨\",\"cellphone\":\"13800000093\",\"jxtSchoolId\":\"s1\",\"jxtClassId\":\"t-c3\",\"memberId\":\"t-m3\",\"isLiveSchool\":\"no\",\"imgUrl\":\"\"}");
        a = Robolectric.buildActivity(DownAppStudentListActivity.class, new Intent().putExtra(Constant.CLASS_ID, "t-c3")).setup().get();
        list = a.findViewById(R.id.down_app_student_list_rv);
        // Both tests work on row 0, so setUp waits until the adapter holds exactly one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void clearingTheLoginDeviceOfAStudentWithTheApp() throws Exception {
        assertEquals("已安装", text(row(list, 0), R.id.install_state_tv));
        row(list, 0).findViewById(R.id.down_app_student_root_layout).performClick();
        Dialog confirm = shown(MyDialog.class);
        // The confirm text must name the seeded student, which shows the dialog belongs to the
        // clicked row.
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tv_message_content).contains("孙小雨"));
        confirm.findViewById(R.id.tv_message_sure).performClick();
        // The wait passes only after the stored device entry is removed and the success toast has
        // shown.
        await(() -> !has("loginDevices", "t-m3") && "清除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewFacePhotoIsUploadedAndSubmitted() throws Exception {
        row(list, 0).findViewById(R.id.student_img_iv).performClick();
        // The image click starts a picker; its intent is kept so the result below answers that
        // exact request.
        Intent picker = shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file only needs to exist with some bytes; the test waits for a stored URL, not
            // for the picture itself.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The chosen path is sent back as the selectItems string list extra of an OK result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        await(() -> !field("students", "t-st3", "imgUrl").isEmpty());
    }
}
