/*
 * Seeds one flood camera, t-cam6, with two unhandled captures, then drives its detail page from
 * the static starter. The first test follows the counts from 待处理(2)/已处理(0) through the unhandled
 * picker, where one capture is marked handled on the server, and back to the detail, which then
 * shows 已处理(1). The second connects the camera from the title bar, raises an alarm on it, and
 * follows the notification tap through SplashActivity to LiveViewActivity for that uid. Each
 * activity is built by hand from the Intent captured for it.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.velrevia.thecamhi.activity.LiveViewActivity;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.SplashActivity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.await;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.field;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.row;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.seed;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The flood camera page the bridge opens (startAiDefenceCameraDetail): counts, handling a capture from it, and its camera's alarm. */
@RunWith(RobolectricTestRunner.class)
public class AiFloodPreventionDetailActivityNewTest {

    @Before
    public void setUp() {
        // Signs in before seeding, so the seeded rows land in the server that the screens query.
        signIn();
        // The uid XFTC-T6 is what the alarm test later uses to find this camera in
        // HiDataValue.CameraList.
        seed("cameras", "t-cam6", "{\"id\":\"t-cam6\",\"name\":\"东湖码头\",\"kind\":\"flood\",\"jxtSchoolId\":\"s-t6\",\"uid\":\"XFTC-T6\",\"admin\":\"admin\",\"password\":\"p\",\"videoUrl\":\"{base}/media/t6.m3u8\"}");
        // Two unhandled records give the 待处理(2) count. t-r6b, one second older, is the record
        // later expected to be handled after row 1 is ticked.
        seed("aiRecords", "t-r6a", "{\"id\":\"t-r6a\",\"cameraId\":\"t-cam6\",\"kind\":\"live\",\"imgUrl\":\"{base}/media/t6a.jpg\",\"createTime\":\"2099-01-01 10:00:01\",\"handled\":false}");
        seed("aiRecords", "t-r6b", "{\"id\":\"t-r6b\",\"cameraId\":\"t-cam6\",\"kind\":\"live\",\"imgUrl\":\"{base}/media/t6b.jpg\",\"createTime\":\"2099-01-01 10:00:00\",\"handled\":false}");
    }

    @Test
    public void detailCountsLeadToHandlingACapture() throws Exception {
        // A plain Activity serves only as the context that startDetailActivity starts from, so the
        // intent it fires can be captured.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AiFloodPreventionDetailActivityNew.startDetailActivity(page, "t-cam6", true);
        Intent open = shadowOf(page).getNextStartedActivity();
        final AiFloodPreventionDetailActivityNew detail = Robolectric.buildActivity(AiFloodPreventionDetailActivityNew.class, open).setup().get();
        // The counts arrive from the server later, so the label is polled rather than read right
        // after setup.
        await(() -> "待处理(2)".equals(text(detail.getWindow().getDecorView(), R.id.ai_flood_prevention_detail_process_tv)));
        assertEquals("已处理(0)", text(detail.getWindow().getDecorView(), R.id.ai_flood_prevention_detail_processed_tv));

        detail.findViewById(R.id.ai_flood_prevention_detail_process_tv).performClick();
        // Tapping the pending count starts the picker. The intent is kept as pick so that the
        // result can later be fed back for it.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        final AiFloodPreventionUnHandledActivity unhandled = Robolectric.buildActivity(AiFloodPreventionUnHandledActivity.class, pick).setup().get();
        final RecyclerView list = unhandled.findViewById(R.id.choose_unhandled_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((CheckBox) row(list, 1).findViewById(R.id.choose_handled_item_cb)).setChecked(true);
        // A handling type is chosen before handled_sure sends the choice.
        unhandled.findViewById(R.id.choose_handled_type3).performClick();
        unhandled.findViewById(R.id.handled_sure).performClick();
        // the server marks the record before its reply reaches the screen ("处理完成")
        await(() -> "true".equals(field("aiRecords", "t-r6b", "handled")) && "处理完成".equals(ShadowToast.getTextOfLatestToast()));
        // Leaving the picker by back is what gives RESULT_OK after a handling, as asserted next.
        unhandled.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(unhandled).getResultCode());

        // The picker's result is handed to the detail by hand with the same pick intent, because
        // these activities were built separately.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, null);
        // One capture handled moves the handled count from 0 to 1.
        await(() -> "已处理(1)".equals(text(detail.getWindow().getDecorView(), R.id.ai_flood_prevention_detail_processed_tv)));
    }

    @Test
    public void anAlarmOfTheConnectedCameraIsNotifiedAndItsTapOpensThatCamerasLiveView() throws Exception {
        // Set before the detail is built, and cleared in finally so later tests run with the push
        // off.
        System.setProperty("camera.push", "1");  // the camera's alarm push is on
        SharedPreferencesUtil.setFirstOpen(false);  // past the guide
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            AiFloodPreventionDetailActivityNew.startDetailActivity(page, "t-cam6", true);
            AiFloodPreventionDetailActivityNew detail = Robolectric.buildActivity(AiFloodPreventionDetailActivityNew.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            await(() -> "待处理(2)".equals(text(detail.getWindow().getDecorView(), R.id.ai_flood_prevention_detail_process_tv)));
            // The title bar's right action connects the page's camera. The test then waits for
            // that uid to reach connect state 4 in the shared list.
            detail.findViewById(R.id.common_titlebar_right_tv).performClick();
            await(() -> HiDataValue.CameraList.stream().anyMatch(c -> c.getUid().equals("XFTC-T6") && c.getConnectState() == 4));
            MyCamera camera = HiDataValue.CameraList.stream().filter(c -> c.getUid().equals("XFTC-T6")).findFirst().get();

            // One alarm on the connected camera must give exactly one notification.
            camera.raiseAlarm(1);
            NotificationManager manager = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
            await(() -> shadowOf(manager).size() == 1);
            // Sending the notification's PendingIntent plays the tap, and it lands on
            // SplashActivity first.
            shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
            Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            // With the first open already cleared, setting up the splash screen is what starts the
            // next activity. That activity must be the live view for XFTC-T6.
            Robolectric.buildActivity(SplashActivity.class, splash).setup();
            Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LiveViewActivity.class.getName(), live.getComponent().getClassName());
            assertEquals("XFTC-T6", live.getStringExtra("uid"));
        } finally {
            System.clearProperty("camera.push");
        }
    }
}
