/*
 * Opens the parent classroom for student st1 and grade 一年级. Setup is complete when the question
 * header shows a count of 3. The first test waits for the video and question rows, then checks
 * that tapping a video starts the player with video id v5. The second opens "更多" and checks that
 * three items are listed. It then switches to the second tab and opens a video there. The player
 * runs through its whole lifecycle, and the test waits for a videoReads row for v6 with playSeries
 * 1.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.started;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;

/** The parent classroom, opened as the bridge's toNativeParentalClassroom(studentId, grade) opens it. */
@RunWith(RobolectricTestRunner.class)
public class ParentalClassActivityTest {

    /**
     * Passes the student and the grade that the bridge call carries. The header count "(3)" shows
     * that the questions request has returned.
     */
    private ParentalClassActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentalClassActivity.class)
                .putExtra(Constant.STUDENT_ID, "st1").putExtra(ParentalClassActivity.PARENTAL_CLASS_GRADE, "一年级");
        ParentalClassActivity activity = Robolectric.buildActivity(ParentalClassActivity.class, intent).setup().get();
        await(() -> text(activity.getWindow().getDecorView(), "本课程同步家教问答（3）") != null);
        return activity;
    }

    @Test
    public void homeShowsTwoVideosAndTheQuestionsAndAVideoOpensThePlayer() throws Exception {
        signIn("1003");
        ParentalClassActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // the videos and the questions come by separate requests, and their rows show after a layout pass
        await(() -> text(root, "一年级新生入学适应") != null && text(root, "孩子写作业总是拖拉怎么办？") != null);

        click(activity, "和孩子一起做计划");
        // The extra must carry the id of the tapped video.
        assertEquals("v5", started(activity, HomeworkPlayerDetailActivity.class).getStringExtra(Constant.VIDEO_ID));
    }

    @Test
    public void moreListsEveryVideoAndTheOtherTabTheAbilityVideosThatReportTheirSeries() throws Exception {
        SchoolServer server = signIn("1003");
        ParentalClassActivity activity = open();
        View root = activity.getWindow().getDecorView();
        click(activity, "更多");
        // The "更多" list is inflated after the tap, so its view may not exist yet.
        await(() -> activity.findViewById(R.id.parental_class_ask_answer_more_rv) != null);
        RecyclerView more = activity.findViewById(R.id.parental_class_ask_answer_more_rv);
        // Three items, matching the count in the header.
        await(() -> more.getAdapter() != null && more.getAdapter().getItemCount() == 3);

        TabLayout tabs = activity.findViewById(R.id.parental_class_tab_layout);
        // Tab index 1 is the second tab, holding the ability videos.
        tabs.getTabAt(1).select();
        // back from one of its videos: the watch report names the video's series
        click(activity, "专注力小游戏");
        // Builds the player from the intent the classroom started, so the player loads that video
        // itself.
        ActivityController<HomeworkPlayerDetailActivity> player = Robolectric.buildActivity(HomeworkPlayerDetailActivity.class,
                started(activity, HomeworkPlayerDetailActivity.class)).setup();
        await(() -> text(player.get().getWindow().getDecorView(), "专注力小游戏") != null);
        // The teardown that pause, stop and destroy walk through is the point where the watch
        // report is sent.
        player.pause().stop().destroy();
        // The pattern requires videoId v6 followed by playSeries 1 with no closing brace in
        // between, that is, both inside the same videoReads row.
        await(() -> server.data().table("videoReads").toString().matches(".*\"videoId\":\"v6\"[^}]*\"playSeries\":1.*"));
    }
}
