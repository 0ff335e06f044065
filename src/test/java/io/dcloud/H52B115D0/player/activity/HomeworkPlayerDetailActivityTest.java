/*
 * Walks one video course through two roles on the shared SchoolServer. First the parent (member
 * 1003, student st1) likes it, plays it and goes full screen. Then the teacher (member 1001) finds
 * the parent in the watch list. Screens are opened through the bridge helper and started with
 * HomeworkTestSupport. Each step waits on the server's own records or on view text rather than on
 * fixed delays. openRoleTab chooses the role before each detail is opened, and the second tab's
 * title differs between the two roles.
 */
package io.dcloud.H52B115D0.player.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.findText;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.pause;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a video course (bridge startNativeVideoPlayerDetail): like, watch time, full screen, who watched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkPlayerDetailActivityTest {

    private SchoolServer server;

    @Before
    public void setUp() {
        // The server is kept in a field so the test can read its videos and videoReads records
        // directly.
        server = SchoolServer.startShared();
    }

    @After
    public void tearDown() {
        // Closes every activity a test started, so none of them is left under the next test's
        // screens.
        finishAll();
    }

    @Test
    public void parentLikesAndWatchesAndTheTeacherSeesTheWatchRecord() throws Exception {
        // -4 is the parent tab; it is opened before the detail that the parent uses.
        openRoleTab(-4);
        HomeworkPlayerDetailActivity a = start(bridge("startNativeVideoPlayerDetail", "v1", "st1", "1003"));
        View screen = a.getWindow().getDecorView();
        // Waits for the course name from the server, so the detail has loaded before anything is
        // clicked.
        await(() -> a.findViewById(R.id.video_detail_desc_name_tv) != null
                && "安全教育第一课".equals(text(screen, R.id.video_detail_desc_name_tv)));
        assertEquals("简介", ((android.support.design.widget.TabLayout) a.findViewById(R.id.video_detail_tablayout)).getTabAt(1).getText());

        a.findViewById(R.id.video_detail_like_tv).performClick();
        JsonObject video = server.data().get("videos", "v1");
        // The like is checked first on the server's record, as containing 1003, and only then on
        // the label.
        await(() -> video.has("zanMemberIds") && video.get("zanMemberIds").toString().contains("1003"));
        assertEquals("已赞", text(screen, R.id.video_detail_like_tv));

        // The play control is found by its glyph text inside the player view, and the play state
        // is asserted right after the tap.
        findText(a.mVideoPlayer, "▶").performClick();
        assertEquals(1, a.mVideoPlayer.getPlayState());
        // Advances the main looper's clock by 5 s, so the player counts watch time without real
        // waiting. pause then sends it, and the server's time must reach at least 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pause(a);
        // The watch record is keyed by the check id the activity holds in its model, not by the
        // video id v1.
        JsonObject watch = server.data().get("videoReads", a.mVideoModel.getCheckVideoId());
        await(() -> watch.get("time").getAsInt() >= 5);
        // This single play is counted as one series.
        assertEquals(1, watch.get("playSeries").getAsInt());

        // The full-screen button starts XftFullScreenPlayer, which is checked to be in the same
        // play state.
        findText(a.mVideoPlayer, "⛶").performClick();
        XftFullScreenPlayer full = start(next(XftFullScreenPlayer.class));
        assertEquals(1, full.mVideoPlayer.getPlayState());

        openRoleTab(-3);
        // The teacher opens the same video as member 1001 with an empty student id.
        HomeworkPlayerDetailActivity teacher = start(bridge("startNativeVideoPlayerDetail", "v1", "", "1001"));
        await(() -> {
            RecyclerView rv = teacher.findViewById(R.id.video_detail_series);
            return rv != null && rv.getAdapter() != null;
        });
        RecyclerView watched = teacher.findViewById(R.id.video_detail_series);
        await(() -> watched.getChildCount() > 0);
        // Each row of the watch list spans the full width of the list.
        assertEquals(watched.getWidth(), watched.getChildAt(0).getWidth());
        boolean parentListed = false;
        for (int i = 0; i < watched.getAdapter().getItemCount(); i++) {
            // Scans every adapter position, so the expected name may be in any row.
            parentListed |= "张丽".equals(text(row(watched, i), R.id.video_look_history_name));
        }
        assertTrue(parentListed);
        assertEquals("统计", ((android.support.design.widget.TabLayout) teacher.findViewById(R.id.video_detail_tablayout)).getTabAt(1).getText());
    }

    /** Opens HomeActivity on a role's tab as the home page's 家长 (-4) and 老师 (-3) buttons do, then leaves it. */
    private static void openRoleTab(int openTab) throws Exception {
        // Only the choice of tab is wanted from HomeActivity. finishAll closes it at once, so it
        // does not stay under the next screens.
        start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("open_tab", openTab));
        finishAll();
    }
}
