/*
 * Opens today's courses for class c1, student st1 and school s1, and covers two flows. First, the
 * timeline renders and its live entry starts ClassLiveActivity with the camera's Url extra.
 * Second, the tip action goes through the confirm dialog and the PayDialog to the WeChat choice.
 * That must leave one courseFlowers row and a payWaters order still marked unpaid. Both tests
 * share open(), which returns only once the list holds three courses.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.widgets.PayDialog;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveActivity;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.started;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Today's courses, opened as the parent tab's "今日课堂" opens them: the timeline, the class live, a tip that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ParentalKeTaiActivityTest {

    /**
     * Passes the three extras that the parent tab sends, then waits until the timeline holds
     * exactly three items.
     */
    private ParentalKeTaiActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentalKeTaiActivity.class)
                .putExtra(Constant.CLASS_ID, "c1").putExtra(Constant.STUDENT_ID, "st1").putExtra(Constant.SCHOOL_ID, "s1");
        ParentalKeTaiActivity ketai = Robolectric.buildActivity(ParentalKeTaiActivity.class, intent).setup().get();
        RecyclerView list = ketai.findViewById(R.id.ketai_rv);
        // The adapter stays null until the response arrives, so it is checked before its count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return ketai;
    }

    @Test
    public void listsTheCoursesAndOpensTheClassLive() throws Exception {
        signIn("1003");
        ParentalKeTaiActivity ketai = open();
        View root = ketai.getWindow().getDecorView();
        assertNotNull(text(root, "语文"));
        ((RecyclerView) ketai.findViewById(R.id.ketai_rv)).scrollToPosition(2);
        // Scrolling to position 2 binds the third course, whose teacher line appears after the
        // next layout pass.
        await(() -> text(root, "任课教师：王芳、李强") != null);

        click(ketai, "观看直播");
        // The activity starts asynchronously. peekNextStartedActivity does not consume the intent,
        // so started() can still read it afterwards.
        await(() -> shadowOf(ketai).peekNextStartedActivity() != null);
        Intent live = started(ketai, ClassLiveActivity.class);
        // The camera id cam1 travels in the "Url" extra.
        assertEquals("cam1", live.getStringExtra("Url"));
    }

    @Test
    public void tippingTheTeacherMakesAnOrderThatStaysUnpaid() throws Exception {
        SchoolServer server = signIn("1003");
        ParentalKeTaiActivity ketai = open();
        RecyclerView list = ketai.findViewById(R.id.ketai_rv);
        // Child 0 is the first row laid out, so the tip goes to the first course's teacher (t1
        // below).
        list.getChildAt(0).findViewById(R.id.ketai_shanghua_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dashang_yes_tv).performClick();
        // The PayDialog replaces the tip dialog only after the order request returns.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx_tv).performClick();
        // Runs what the WeChat tap posted before the server tables are read.
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject order = null;
        // Scans every payWaters row and keeps the last one that is a courseFlower order for
        // teacher t1.
        for (Map.Entry<String, JsonElement> e : server.data().table("payWaters").entrySet()) {
            JsonObject w = e.getValue().getAsJsonObject();
            if ("courseFlower".equals(w.get("kind").getAsString()) && "t1".equals(w.get("teacherId").getAsString())) {
                order = w;
            }
        }
        assertNotNull(order);
        // No payment completes in the test, so the order must still read unpaid.
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(1, server.data().table("courseFlowers").size());
    }
}
