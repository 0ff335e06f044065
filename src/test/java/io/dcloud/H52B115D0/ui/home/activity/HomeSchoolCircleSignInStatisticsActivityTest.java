/*
 * Drives the sign-in statistics screens as member 1002. It waits for the feed row of the
 * winter-holiday post to show the statistics label, taps it and checks that the started intent
 * carries post id m3. The same intent then launches the new statistics activity and the old one,
 * so both read the post id from the same extra. The new screen is checked for its totals and a
 * per-class drill-down. The old screen is checked for its reader total and its list of unsigned
 * classes.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.R;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.homeTab;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.post;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.settle;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.text;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The author of a post to sign taps "签收统计": who signed it and who has not, by class. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolCircleSignInStatisticsActivityTest {

    @Test
    public void authorSeesWhoSignedByClassInBothVersions() throws Exception {
        signIn("1002");
        HomeActivity home = homeTab();
        View feed = home.findViewById(R.id.home_recommend_rv);
        // The feed loads asynchronously, so this waits until the row's status label reads 签收统计
        // before clicking it.
        await(() -> text(post(feed, "寒假安排已发布"), R.id.sign_in_status_tv).equals("签收统计"));
        post(feed, "寒假安排已发布").findViewById(R.id.sign_in_status_tv).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("m3", open.getStringExtra(HomeSchoolCircleSignInStatisticsActivityNew.MOMENTID));

        View s = Robolectric.buildActivity(HomeSchoolCircleSignInStatisticsActivityNew.class, open).setup().get()
                .getWindow().getDecorView();
        // Counts arrive asynchronously: 2 readers split into 1 signed and 1 unsigned, so the three
        // counters agree, 1 + 1 = 2.
        await(() -> text(s, R.id.total_count_tv).equals("2"));
        assertEquals("1", text(s, R.id.signin_yes_count_tv));
        assertEquals("1", text(s, R.id.signin_not_count_tv));
        assertNotNull(withText(s.findViewById(R.id.sign_in_left_rv), "一年级(2)班"));
        // Before any tap the right pane already shows class 2's signed count and its signed
        // reader, so that class is selected on open; tapping class 1 reloads the right list, hence
        // the await.
        assertEquals("已签：1", text(s, R.id.right_class_singn_in_yes_tv));
        assertNotNull(withText(s.findViewById(R.id.sign_in_right_rv), "刘小红"));
        withText(s.findViewById(R.id.sign_in_left_rv), "一年级(1)班").performClick();
        await(() -> withText(s.findViewById(R.id.sign_in_right_rv), "张小明") != null);
        assertEquals("未签：1", text(s, R.id.right_class_singn_in_no_tv));

        View old = Robolectric.buildActivity(HomeSchoolCircleSignInStatisticsActivity.class, open).setup().get()
                .getWindow().getDecorView();
        // The old screen fills its own views from the same post id; its total line reads 2
        // readers, matching the new screen's count.
        await(() -> text(old, R.id.signin_total_tv).equals("阅读对象：2人"));
        assertNotNull(withText(old.findViewById(R.id.signin_not_rv), "一年级(1)班"));
        settle();
    }
}
