/*
 * Covers the search screen opened from the home tab. An empty query is refused with a toast. The
 * query 寒假 returns exactly two news rows and leaves out a title without those words. Tapping a
 * result starts the web page activity with the detail path for news n2.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.homeTab;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.settle;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's search box: local news by title words; a result opens as a page. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Test
    public void searchFindsNewsByTitleAndOpensAResult() throws Exception {
        signIn("1003");
        HomeActivity home = homeTab();
        home.findViewById(R.id.home_search_tv).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        HomeSearchActivity a = Robolectric.buildActivity(HomeSearchActivity.class, open).setup().get();

        a.findViewById(R.id.home_search_to_search_tv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Idles the main looper after the refused search so the next click on the same button is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) a.findViewById(R.id.search_et)).setText("寒假");
        a.findViewById(R.id.home_search_to_search_tv).performClick();
        View list = a.findViewById(R.id.search_data_rv);
        await(() -> withText(list, "本市中小学寒假时间公布") != null);
        // Two items: two titles contain 寒假, while 防寒防滑 has 寒 but not the whole word, so it must
        // not be listed.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
        assertNull(withText(list, "防寒防滑"));

        View row = withText(list, "本市中小学寒假时间公布");
        // withText returns the matching text view, but the click listener sits on an ancestor row,
        // so this climbs parents until it reaches the clickable view.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("/jxt/phone/local/newsDetail.html?id=n2", page.getStringExtra("jumpUrl"));
        settle();
    }
}
