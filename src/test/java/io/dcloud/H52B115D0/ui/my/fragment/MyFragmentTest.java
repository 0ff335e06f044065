/*
 * Drives the My tab inside the home shell for member 1003. It puts a MyFragment into the home
 * content layout and waits for the header name. It then signs in for the day and checks that the
 * shown count and the server's signInDays array each grow by one. Last, it finds the "设置" menu row
 * and checks that tapping it starts SettingActivity.
 */
package io.dcloud.H52B115D0.ui.my.fragment;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.my.activity.SettingActivity;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.homeTab;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.row;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.settle;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.text;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The native My tab in the home shell: the member's header, the daily sign-in, the menu. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void memberSignsInForTheDayAndOpensSettingsFromTheMenu() throws Exception {
        signIn("1003");
        HomeActivity home = homeTab();
        // commitNow attaches the fragment at once, so its views are inside the content layout
        // before the lookup on the next line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_content_layout, new MyFragment()).commitNow();
        View my = home.findViewById(R.id.home_content_layout);
        await(() -> text(my, R.id.user_name_tv).equals("张丽"));
        // The starting count comes from the server row, and a missing signInDays key counts as 0.
        // With two entries seeded, the expected label is "已签到3天".
        int days = row("members", "1003").has("signInDays") ? row("members", "1003").getAsJsonArray("signInDays").size() : 0;

        my.findViewById(R.id.sing_in_tv).performClick();
        // The check mark appears only after the sign-in request returns, so the test polls for it
        // instead of asserting right away.
        await(() -> my.findViewById(R.id.sign_in_true_iv).getVisibility() == View.VISIBLE);
        assertEquals("已签到" + (days + 1) + "天", text(my, R.id.sign_in_count_tv));
        assertEquals(View.GONE, my.findViewById(R.id.sing_in_tv).getVisibility());

        View item = withText(my.findViewById(R.id.my_recycler_view), "设置");
        // The match is the label view, and the click listener sits on a clickable ancestor, so the
        // loop climbs parents until it reaches one.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(days + 1, row("members", "1003").getAsJsonArray("signInDays").size());
        settle();
    }
}
