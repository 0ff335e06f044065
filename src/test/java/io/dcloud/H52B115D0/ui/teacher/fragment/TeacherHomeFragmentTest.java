/*
 * Checks the teacher tab of HomeActivity from sign-in to launch. The test signs in as member 1001,
 * opens role tab -3 and waits for the greeting, plate, score, class name and stranger-car count,
 * because that data arrives after the tab opens. It then picks 一年级(2)班 from the class popup and
 * waits for that class's score. Finally it checks that the red-flag layout follows the chosen
 * class and that 课堂评价 starts the statistics screen with the chosen class's id.
 */
package io.dcloud.H52B115D0.ui.teacher.fragment;

import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.teacher.activity.TeacherCourseEvaluationStatisticsActivity;
import io.dcloud.H52B115D0.util.Constant;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.next;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.popup;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.openRoleTab;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The teacher tab (open_tab -3): the headmaster's class, plate and counts (the stranger car's), score and red flag of each class, class switch, the server menu. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeFragmentTest {

    @Test
    public void showsTheClassAndSwitchesItAndOpensTheEvaluationStatistics() throws Exception {
        signIn("1001");
        HomeActivity home = openRoleTab(-3);
        View root = home.getWindow().getDecorView();
        // Both texts must be present before the plate, score and class are asserted, so the first
        // assertions only run once the home data has filled in.
        await(() -> text(root, "王芳 老师您好") != null && text(root, "进校") != null);
        assertNotNull(text(root, "浙A12345"));
        assertNotNull(text(root, "96"));
        assertNotNull(text(root, "一年级(1)班"));
        // This count is awaited separately rather than asserted with the rest, so it can appear
        // after the greeting without failing the test.
        await(() -> text(root, "陌生车1次") != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.class_hongqi_layout).getVisibility());

        click(home, "一年级(1)班");
        // popup() returns the class list that the click opened; its entries are awaited because
        // the list fills in after the popup appears.
        PopupWindow classes = popup();
        await(() -> text(classes.getContentView(), "一年级(2)班") != null);
        text(classes.getContentView(), "一年级(2)班").performClick();
        // The test waits for both the new class name and its score of 88, so the switch has
        // finished before the flag layout is checked.
        await(() -> text(root, "一年级(2)班") != null && text(root, "88") != null);
        // The first class showed the flag and this one hides it, which shows the layout is set for
        // each class rather than once.
        assertEquals(View.GONE, root.findViewById(R.id.class_hongqi_layout).getVisibility());

        click(home, "课堂评价");
        TeacherCourseEvaluationStatisticsActivity statistics = next(home, TeacherCourseEvaluationStatisticsActivity.class);
        // The extras carry the chosen class, c2, and not the class shown first, so this proves the
        // popup choice reaches the launch.
        assertEquals("t1", statistics.getIntent().getStringExtra(Constant.TEACHER_ID));
        assertEquals("c2", statistics.getIntent().getStringExtra(Constant.CLASS_ID));
    }
}
