/*
 * Opens the evaluation list for student st1, passing the same extra the course timeline passes. It
 * waits for the seeded evaluations to load and checks that both show. It then taps one and checks
 * the detail activity that next() returns: teacher, time, a visible video player and two images.
 */
package io.dcloud.H52B115D0.ui.parental.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.Constant;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.next;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A student's evaluations, opened as today's courses' "评价记录" opens them, and one evaluation in full. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluationListActivityTest {

    @Test
    public void listsTheStudentsEvaluationsAndShowsOne() throws Exception {
        signIn("1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseEvaluationListActivity.class)
                .putExtra(Constant.STUDENT_ID, "st1");
        CourseEvaluationListActivity list = Robolectric.buildActivity(CourseEvaluationListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // The list fills from a request, so the test polls. The first row's text is matched whole,
        // as two phrases joined by one space.
        await(() -> text(root, "课堂表现优秀 上课认真听讲") != null);
        assertNotNull(text(root, "作业完成认真"));

        click(list, "课堂表现优秀");
        CourseEvaluationDetailActivity detail = next(list, CourseEvaluationDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertNotNull(text(page, "王芳老师"));
        assertNotNull(text(page, "评价时间：2024-09-02 09:00:00"));
        // This evaluation carries a video, so the player must be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.course_evaluation_video_player).getVisibility());
        RecyclerView images = detail.findViewById(R.id.course_evaluation_img_rv);
        // The image list must hold exactly two items for this evaluation.
        assertEquals(2, images.getAdapter().getItemCount());
    }
}
