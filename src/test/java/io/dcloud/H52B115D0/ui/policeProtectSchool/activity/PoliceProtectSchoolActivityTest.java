/*
 * Exercises the police station dashboard with the manager login that setUp stores before each
 * test, against the shared server. The tests cover five flows. A seeded alarm reaches the alarm
 * list and leaves the unhandled tab once handled. The police group's unread count clears after its
 * chat is opened. The station picker switches stations. Live patrol goes from the school list
 * through the cameras and the live view to a snapshot shared into the police group chat. A page's
 * bridge call opens a camera's live view directly. Each step builds the next activity from the
 * intent the previous one started, so the chain follows the app's own navigation.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.ImTestSupport;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.LiveTestSupport;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.ui.policeProtectSchool.fragment.CommonPoliceFragment;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.widget.ChooseImDialog;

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

/** The station dashboard (opened by the bridge with no extras), its groups' unread counts, its alarm list, and the station picker. */
@RunWith(RobolectricTestRunner.class)
public class PoliceProtectSchoolActivityTest {

    @Before
    public void setUp() {
        // Starts the shared server and stores the manager's phone and MD5 password, which the
        // requests later send as cookies.
        signIn();
    }

    @Test
    public void dashboardOpensAnAlarmTypeAndHandledAlarmLeavesTheUnhandledTab() throws Exception {
        // Seeds alarm t-ar5 for station ps1 and school s1 with type 4, status 0 and no deals, so
        // it lands in the unhandled tab.
        seed("alarmRecords", "t-ar5", "{\"id\":\"t-ar5\",\"policeStationId\":\"ps1\",\"schoolId\":\"s1\",\"type\":\"4\",\"status\":0,\"createTime\":\"2099-01-01 08:00:00\",\"deals\":[]}");
        // An empty Intent opens the dashboard the same way the bridge does, with no extras.
        final PoliceProtectSchoolActivity home = Robolectric.buildActivity(PoliceProtectSchoolActivity.class, new Intent()).setup().get();
        // The group name appears only after the station data loads.
        await(() -> "城南派出所警务群".equals(text(home.getWindow().getDecorView(), R.id.jingwuqun_tv)));
        assertEquals("城南派出所", home.police_name_tv.getText().toString());
        assertEquals("城南派出所·阳光实验小学", home.xiaowuqun_tv.getText().toString());

        // This layout opens the alarm list for type "4" and passes the current station as a
        // parcelable.
        home.findViewById(R.id.hongwaijingjie_layout).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonPoliceWraningActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("4", list.getStringExtra(CommonPoliceWraningActivity.TYPE));
        assertEquals("ps1", ((PoliceStation) list.getParcelableExtra("current_police_station")).getId());

        CommonPoliceWraningActivity warning = Robolectric.buildActivity(CommonPoliceWraningActivity.class, list).setup().get();
        // Picks the tab whose fragment argument STATE is 0, the unhandled one.
        final RecyclerView unhandled = listOfState(warning, 0);
        await(() -> unhandled.getAdapter().getItemCount() == 1);
        assertEquals("来自阳光实验小学报警", text(row(unhandled, 0), R.id.name_tv));
        // Marking the row handled sends the change to the server.
        row(unhandled, 0).findViewById(R.id.yichuli_tv).performClick();
        // Both must hold: the server row's status turns "-1", and the row leaves the unhandled
        // list.
        await(() -> "-1".equals(field("alarmRecords", "t-ar5", "status")) && unhandled.getAdapter().getItemCount() == 0);
    }

    @Test
    public void thePoliceGroupsUnreadCountFallsOnceItsChatIsRead() throws Exception {
        // Signs member 1005 into the chat service, since the dashboard reads unread counts from
        // it.
        ImTestSupport.signIn("1005", "13800000005");
        final PoliceProtectSchoolActivity home = Robolectric.buildActivity(PoliceProtectSchoolActivity.class, new Intent()).setup().get();
        // The police group starts with two unread messages.
        await(() -> "2".equals(home.jingwuqun_msg_count_tv.getText().toString()));
        home.findViewById(R.id.jingwuqun_layout).performClick();
        // Building ChatActivity from the started intent opens the group chat, which marks its
        // messages read.
        Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // A fresh dashboard reads the counts again, so the badge must now be hidden.
        final PoliceProtectSchoolActivity again = Robolectric.buildActivity(PoliceProtectSchoolActivity.class, new Intent()).setup().get();
        await(() -> "城南派出所警务群".equals(again.jingwuqun_tv.getText().toString()) && again.jingwuqun_msg_count_tv.getVisibility() == View.GONE);
    }

    @Test
    public void switchingStationThroughThePickerShowsThatStation() throws Exception {
        final PoliceProtectSchoolActivity home = Robolectric.buildActivity(PoliceProtectSchoolActivity.class, new Intent()).setup().get();
        await(() -> "城南派出所警务群".equals(home.jingwuqun_tv.getText().toString()));
        // The title bar's right text opens the station picker.
        home.findViewById(R.id.common_titlebar_right_tv).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        PoliceListActivity picker = Robolectric.buildActivity(PoliceListActivity.class, pick).setup().get();
        // The picker lists two stations, and row 1 is the second one.
        assertEquals(2, picker.data_rv.getAdapter().getItemCount());
        row(picker.data_rv, 1).findViewById(R.id.choose_class_item_tv).performClick();
        // Choosing a station finishes the picker with a result.
        assertTrue(picker.isFinishing());
        // Hands the picker's result intent back to the dashboard, as the system would on return.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The second station has no police group, so the group line shows the empty-group string.
        await(() -> "城北派出所".equals(home.police_name_tv.getText().toString())
                && home.getString(R.string.police_group_empty).equals(home.jingwuqun_tv.getText().toString()));
    }

    @Test
    public void livePatrolSharesASnapshotToThePoliceGroup() throws Exception {
        ImTestSupport.signIn("1005", "13800000005");
        // Stores a saved user that holds only memberId 1005.
        SharedPreferencesUtil.saveUserInfo(new Gson().fromJson("{\"memberId\":\"1005\"}", UserModel.class));
        // The snapshot step runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final PoliceProtectSchoolActivity home = Robolectric.buildActivity(PoliceProtectSchoolActivity.class, new Intent()).setup().get();
        await(() -> "城南派出所警务群".equals(home.jingwuqun_tv.getText().toString()));
        // The live button starts the school list, the first step of the patrol chain.
        home.findViewById(R.id.police_alive_iv).performClick();
        final SchoolListActivity schools = Robolectric.buildActivity(SchoolListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The manager sees exactly one school.
        await(() -> schools.data_rv.getAdapter() != null && schools.data_rv.getAdapter().getItemCount() == 1);
        row(schools.data_rv, 0).findViewById(R.id.choose_class_item_tv).performClick();
        final VideoListActivity cameras = Robolectric.buildActivity(VideoListActivity.class, shadowOf(schools).getNextStartedActivity()).setup().get();
        // At least three cameras are expected, and the first is the classroom camera checked
        // below.
        await(() -> cameras.data_rv.getAdapter() != null && cameras.data_rv.getAdapter().getItemCount() >= 3);
        assertEquals("一年级(1)班教室", text(row(cameras.data_rv, 0), R.id.choose_class_item_tv));
        row(cameras.data_rv, 0).findViewById(R.id.choose_class_item_tv).performClick();
        Intent live = shadowOf(cameras).getNextStartedActivity();
        assertEquals(PoliceVideoLiveActivity.class.getName(), live.getComponent().getClassName());
        // The chosen camera travels as a serializable bean, and its videoUid names the stream.
        assertEquals("XFTC-000001-AAAAA", ((ClassLiveBaseModel.JxtAliyunVideoBean) live.getSerializableExtra("aliyunVideoModel")).getVideoUid());

        final PoliceVideoLiveActivity patrol = Robolectric.buildActivity(PoliceVideoLiveActivity.class, live).setup().get();
        // The live view prefixes the camera name with "位置：".
        assertEquals("位置：一年级(1)班教室", text(patrol.getWindow().getDecorView(), R.id.camera_name_tv));
        patrol.findViewById(R.id.zhuapai_tv).performClick();
        final RecyclerView snaps = patrol.findViewById(R.id.zhuapai_rv);
        // One snapshot adds exactly one item to the snapshot list.
        await(() -> snaps.getAdapter() != null && snaps.getAdapter().getItemCount() == 1);
        patrol.findViewById(R.id.fenxiangjingqun_tv).performClick();
        // shown() returns the ChooseImDialog only while it is showing, so a loading dialog in
        // between does not match.
        final RecyclerView groups = shown(ChooseImDialog.class).findViewById(R.id.data_rv);
        // Row 0 of the dialog is the police group of station ps1.
        row(groups, 0).findViewById(R.id.choose_im_item_layout).performClick();
        // The chat starts after asynchronous work. Each poll consumes the next started intent and
        // passes once that intent's chatInfo id is police_ps1.
        await(() -> {
            Intent chat = shadowOf(patrol).getNextStartedActivity();
            return chat != null && "police_ps1".equals(((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        });
    }

    @Test
    public void aPagesCallOpensThatCamerasLiveView() throws Exception {
        // The bridge call carries the school, the stream URL, the camera name and the member. Only
        // the camera name is checked here.
        Intent live = LiveTestSupport.bridge("startNativePoliceVideoLive", "s1", "http://127.0.0.1/media/cam2.m3u8", "学校大门", "1005");
        PoliceVideoLiveActivity patrol = Robolectric.buildActivity(PoliceVideoLiveActivity.class, live).setup().get();
        assertEquals("位置：学校大门", text(patrol.getWindow().getDecorView(), R.id.camera_name_tv));
    }

    /**
     * Finds the alarm list of the tab whose fragment has the given STATE argument. It fails the
     * test with an AssertionError when no tab matches.
     */
    private static RecyclerView listOfState(CommonPoliceWraningActivity a, int state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonPoliceFragment && f.getArguments().getInt(CommonPoliceFragment.STATE) == state) {
                return f.getView().findViewById(R.id.common_rv);
            }
        }
        throw new AssertionError("no tab of state " + state);
    }
}
