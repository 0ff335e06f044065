/*
 * Opens ClassLiveActivity through the H5 bridge's startNativeLivePlayerDetail and checks what a
 * parent and a manager can do against the live table of the shared SchoolServer. The live helper
 * returns a sub-object of that table, creating it if absent. The tests write to it to set paid
 * time, device session counts and talking clients, and read it to see captures, play records and
 * connect records. Each test signs in first and ends by destroying its controllers; the last check
 * of the second test shows the manager's connect record is removed on destroy.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrevia.thecamhi.activity.LiveViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.widget.CameraRebootDialog;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.LiveTestSupport.await;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.bridge;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.find;
import static io.dcloud.H52B115D0.ui.LiveTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class live view as the H5 class page opens it: watching, paying, the head teacher, the camera. */
@RunWith(RobolectricTestRunner.class)
public class ClassLiveActivityTest {

    private static final String CAMERA = "一年级(1)班教室";

    /** Opens the camera cam1 through the bridge, as the member given; waits for the detail. */
    private static ActivityController<ClassLiveActivity> open(String memberId, String manager, String teacher, String studentId) throws Exception {
        // Only the member, manager flag, student id and teacher flag vary between callers; the
        // other arguments are fixed to school s1 and cam1.
        Intent i = bridge("startNativeLivePlayerDetail", "s1", "cam1", CAMERA, "no", memberId, manager, "", "1", "no", studentId, teacher);
        assertEquals(ClassLiveActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<ClassLiveActivity> c = Robolectric.buildActivity(ClassLiveActivity.class, i).setup();
        // mLiveModel is set once the detail answer arrives, and the tests read the screen only
        // after that.
        await(() -> c.get().mLiveModel != null);
        return c;
    }

    private static JsonObject live(SchoolServer s, String table) {
        JsonObject live = s.data().table("live");
        // Creates the sub-object on first use, so a test can write paidSeconds or p2pSessions
        // before the server has any entry there.
        if (!live.has(table)) {
            live.add(table, new JsonObject());
        }
        return live.getAsJsonObject(table);
    }

    private static String text(ClassLiveActivity a, int id) {
        // Casts without a check, so it is given only ids of TextViews.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void parentSeesTheClassAndWatchesOnlyWithPaidTime() throws Exception {
        // Signs in with phone 13800000003, the login that gives member 1003, passed below as
        // memberId with student st1.
        SchoolServer s = signIn("13800000003");
        ActivityController<ClassLiveActivity> c = open("1003", "no", "false", "st1");
        ClassLiveActivity a = c.get();
        assertEquals("班主任：王芳", text(a, R.id.class_live_class_teacher_name_tv));
        assertEquals("收到鲜花 8 朵", text(a, R.id.class_live_class_teacher_get_praise_tv));
        assertEquals("正常 1", text(a, R.id.attendance_normal_tv));
        // The watcher count arrives after the detail, so it is polled. The pattern accepts a count
        // from 1 to 9.
        await(() -> text(a, R.id.home_recommend_item_answer_tv).matches("[1-9]位家长正在观看"));
        // A parent gets no floating button; the manager tests below use it.
        assertEquals(View.GONE, a.findViewById(R.id.class_live_floating_btn).getVisibility());

        // unpaid and no free trial: the stream is stopped again
        find(a.mVideoPlayer, TextView.class, "▶").performClick();
        // Without paid time the player must end up in state 4 after the tap.
        await(() -> a.mVideoPlayer.getPlayState() == 4);

        a.findViewById(R.id.attendance_normal_tv).performClick();
        // Ten rounds of idling with 50 ms sleeps, about half a second, under no condition. The
        // started H5 intent is read only after that.
        for (int i = 0; i < 10; i++) { // lets the refused checks finish and ButterKnife take clicks again
            await(() -> true);
            Thread.sleep(50);
        }
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("/phoneJxt/attendanceStatisticsDetailList.html?id=ar1&status=1&jxtClassId=c1", h5.getStringExtra("jumpUrl"));
        // Opening attendance leaves the player where it was.
        assertEquals(4, a.mVideoPlayer.getPlayState());
        // The unpaid screen is fully closed before a new one is opened with paid time.
        c.pause().stop().destroy();

        // paid viewing time (set here as a payment would): it plays and the play is recorded
        live(s, "paidSeconds").addProperty("1003", 600);
        try {
            ActivityController<ClassLiveActivity> paid = open("1003", "no", "false", "st1");
            find(paid.get().mVideoPlayer, TextView.class, "▶").performClick();
            await(() -> live(s, "playRecords").size() > 0 && paid.get().mVideoPlayer.getPlayState() == 1);
            paid.pause().stop().destroy();
        } finally {
            // Reset in finally, so the other tests sharing the server see the member with no paid
            // time again.
            live(s, "paidSeconds").addProperty("1003", 0);
        }
    }

    @Test
    public void managerNotifiesParentsAndTalksThroughTheCameraWhenItIsFree() throws Exception {
        // Phone 13800000005 is opened as member 1005 with manager "yes" and no student.
        SchoolServer s = signIn("13800000005");
        ActivityController<ClassLiveActivity> c = open("1005", "yes", "false", "");
        ClassLiveActivity a = c.get();
        JsonObject cam = s.data().get("cameras", "cam1");
        String uid = cam.get("uid").getAsString();

        a.findViewById(R.id.class_live_capture_tv).performClick();
        await(() -> "已截屏并通知家长".equals(ShadowToast.getTextOfLatestToast()));
        // The notice must name member 1003, the parent of the first test.
        assertTrue(live(s, "captureNotices").toString().contains("\"memberId\":\"1003\""));

        // the device's password was changed: the camera answers "wrong password"
        cam.addProperty("password", "changed");
        a.findViewById(R.id.class_live_floating_btn).performClick();
        // The dialog's start button is kept and pressed three times below, each time against a
        // different server state.
        View start = a.mShoutChooseDialog.findViewById(R.id.shout_choose_start);
        start.performClick();
        TextView state = a.findViewById(R.id.class_live_disconnect_tv);
        await(() -> state.getVisibility() == View.VISIBLE && state.getText().toString().equals("摄像头密码错误"));
        // Restored right away, so the next press finds the right password.
        cam.addProperty("password", "cam12345");

        // six other clients on the device and a teacher talking: no seventh, who talks is shown
        live(s, "p2pSessions").addProperty(uid, 6);
        JsonObject talking = new JsonObject();
        talking.addProperty("1001", "王芳");
        live(s, "connectRecords").add(uid, talking);
        start.performClick();
        // After the refusal the connect state is 0 and the list of who is talking becomes visible.
        await(() -> a.findViewById(R.id.camera_shout_users_layout).getVisibility() == View.VISIBLE && a.camera.getConnectState() == 0);
        assertNull(shadowOf(a).getNextStartedActivity());

        // the others left: the live view (talk, snapshot) opens on the camera
        live(s, "p2pSessions").addProperty(uid, 0);
        live(s, "connectRecords").remove(uid);
        start.performClick();
        await(() -> {
            // Peeks rather than takes, so the intent stays queued for the uid check after the
            // wait.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveViewActivity.class.getName());
        });
        assertEquals(uid, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("uid"));
        // Once connected, the manager's own entry 1005 appears in connectRecords under that uid.
        await(() -> live(s, "connectRecords").has(uid) && live(s, "connectRecords").getAsJsonObject(uid).has("1005"));

        c.pause().stop().destroy();
        // Destroying the screen must remove 1005 from the record again.
        await(() -> !live(s, "connectRecords").getAsJsonObject(uid).has("1005"));
    }

    @Test
    public void managerRebootsACameraThePlatformShowsOfflineThatStillAnswers() throws Exception {
        signIn("13800000005");
        // Opens cam4 of 一年级(2)班 straight from the bridge intent, without the open helper.
        ActivityController<ClassLiveActivity> c = Robolectric.buildActivity(ClassLiveActivity.class, bridge("startNativeLivePlayerDetail",
                "s1", "cam4", "一年级(2)班教室", "no", "1005", "yes", "", "1", "no", "", "false")).setup();
        ClassLiveActivity a = c.get();
        await(() -> a.mLiveModel != null);
        a.findViewById(R.id.class_live_floating_btn).performClick();
        // The SD setting entry starts a connect. State 4 with the failure setting link shown is
        // the case the test name describes.
        a.mShoutChooseDialog.findViewById(R.id.shout_sd_setting).performClick();
        await(() -> a.camera.getConnectState() == 4 && a.findViewById(R.id.class_live_faile_setting_tv).isShown());
        a.findViewById(R.id.class_live_faile_setting_tv).performClick();
        // Reboot is chosen, then confirmed in a second dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reboot_camera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_sure).performClick();
        // After the reboot the connect state is 0 and the latest dialog is a CameraRebootDialog.
        await(() -> a.camera.getConnectState() == 0 && ShadowDialog.getLatestDialog() instanceof CameraRebootDialog);
        c.pause().stop().destroy();
        Thread.sleep(2000); // the floating button takes a tap 2 s after the last (FastClickUtil)
    }
}
