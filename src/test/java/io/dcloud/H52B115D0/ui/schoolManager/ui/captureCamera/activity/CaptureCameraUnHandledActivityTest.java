/*
 * Covers the capture camera list for school s1 and the handling of one seeded camera's captures.
 * setUp seeds a capture camera for school s-t4 and two unhandled live records on it. The handling
 * test opens the unhandled screen for that camera and checks that an empty selection is refused
 * without touching the records. It then handles one checked record with the second handling type
 * and opens the handled screen for the same camera to see the result. The camera list test uses
 * data already present for s1, not the seed.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.Constant;

import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.await;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.field;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.row;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.seed;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.text;
import static org.junit.Assert.assertEquals;

/** The school's capture cameras, and handling picked captures of one camera (none picked is refused). */
@RunWith(RobolectricTestRunner.class)
public class CaptureCameraUnHandledActivityTest {

    @Before
    public void setUp() {
        signIn();
        // The seeded camera belongs to s-t4, so the s1 list checked in the first test still holds
        // a single camera.
        seed("cameras", "t-cam4", "{\"id\":\"t-cam4\",\"name\":\"操场东侧\",\"kind\":\"capture\",\"jxtSchoolId\":\"s-t4\",\"uid\":\"XFTC-T4\",\"admin\":\"admin\",\"password\":\"p\",\"videoUrl\":\"\"}");
        seed("aiRecords", "t-r4a", "{\"id\":\"t-r4a\",\"cameraId\":\"t-cam4\",\"kind\":\"live\",\"imgUrl\":\"{base}/media/t4a.jpg\",\"createTime\":\"2099-01-01 10:00:01\",\"handled\":false}");
        // The two records differ in id, image and a one-second createTime gap; t-r4a is the newer
        // one and the test expects it in row 0.
        seed("aiRecords", "t-r4b", "{\"id\":\"t-r4b\",\"cameraId\":\"t-cam4\",\"kind\":\"live\",\"imgUrl\":\"{base}/media/t4b.jpg\",\"createTime\":\"2099-01-01 10:00:00\",\"handled\":false}");
    }

    @Test
    public void cameraListShowsTheSchoolsCaptureCameras() throws Exception {
        final CaptureCameraListActivity a = Robolectric.buildActivity(CaptureCameraListActivity.class, new Intent().putExtra(Constant.SCHOOL_ID, "s1")).setup().get();
        final RecyclerView list = a.findViewById(R.id.capture_camera_list_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("学校大门", text(row(list, 0), R.id.item_name_tv));
        // The count line must agree with the single row above.
        assertEquals("共1个摄像头", text(a.getWindow().getDecorView(), R.id.capture_camera_list_count_tv));
    }

    @Test
    public void pickedCapturesAreHandledAndNoneIsRefused() throws Exception {
        final CaptureCameraUnHandledActivity a = Robolectric.buildActivity(CaptureCameraUnHandledActivity.class, new Intent().putExtra("camera_id", "t-cam4")).setup().get();
        final RecyclerView list = a.findViewById(R.id.choose_unhandled_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.handled_sure).performClick();
        // The refusal is awaited as a toast, and the record is then confirmed to be unchanged.
        await(() -> "请选择要处理的抓拍".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("false", field("aiRecords", "t-r4a", "handled"));

        ((CheckBox) row(list, 0).findViewById(R.id.choose_handled_item_cb)).setChecked(true);
        // This handling type is the one the handled screen later names 已劝离.
        a.findViewById(R.id.choose_handled_type2).performClick();
        a.findViewById(R.id.handled_sure).performClick();
        // The handled record must also leave the unhandled list, which drops from two rows to one.
        await(() -> "true".equals(field("aiRecords", "t-r4a", "handled")) && list.getAdapter().getItemCount() == 1);
        // Only the checked record changes; the other stays unhandled.
        assertEquals("false", field("aiRecords", "t-r4b", "handled"));

        final CaptureCameraHandledActivity done = Robolectric.buildActivity(CaptureCameraHandledActivity.class, new Intent().putExtra("camera_id", "t-cam4")).setup().get();
        final RecyclerView handled = done.findViewById(R.id.handled_rv);
        await(() -> handled.getAdapter() != null && handled.getAdapter().getItemCount() == 1);
        assertEquals("已劝离", text(row(handled, 0), R.id.item_handled_type));
        // The handler shown is the signed-in manager's name, which comes with signIn and is not
        // seeded here.
        assertEquals("陈明", text(row(handled, 0), R.id.item_handled_person));
    }
}
