/*
 * Publishes a home-school circle post as a teacher and follows it into the feed. The test opens
 * the editor from the home tab's floating button and checks the empty-text toast. It picks one
 * class in both the visibility tree and the remind tree, and attaches a picture by delivering the
 * picker's result itself. After sending, it reads the stored post straight from the shared
 * server's moments table. It then waits for the home feed, still alive behind the editor, to show
 * the post first with its image list visible.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import io.dcloud.H52B115D0.R;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.dialog;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.homeTab;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.post;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.settle;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.text;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing from the home tab's button: text, a picture, who can see it and whom to remind. */
@RunWith(RobolectricTestRunner.class)
public class AddHomeSchoolCircleActivityTest {

    /** Ticks the box of the tree row that shows label. */
    private static void tick(Activity a, int tree, String label) {
        // withText returns the first shown view whose text contains label; the box is taken as the
        // first child of that view's parent, so the tree row must keep its checkbox first.
        View text = withText(a.findViewById(tree), label);
        ((ViewGroup) text.getParent()).getChildAt(0).performClick();
    }

    @Test
    public void teacherPublishesAPictureToOneClassAndItComesFirstInTheFeed() throws Exception {
        signIn("1001");
        HomeActivity home = homeTab();
        await(() -> home.findViewById(R.id.home_main_floating_btn).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.home_main_floating_btn).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        AddHomeSchoolCircleActivity a = Robolectric.buildActivity(AddHomeSchoolCircleActivity.class, open).setup().get();

        // the app's own check: no text, nothing is sent
        a.findViewById(R.id.add_tv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.add_content_et)).setText("秋游照片已上传");
        a.findViewById(R.id.add_home_school_circle_user_layout).performClick();
        await(() -> withText(a.findViewById(R.id.look_id_tree), "一年级(1)班") != null);
        tick(a, R.id.look_id_tree, "一年级(1)班");
        a.findViewById(R.id.choose_look_person_sure_tv).performClick();
        // Confirming the tree writes the chosen class name into the visibility row's label.
        assertEquals("一年级(1)班", text(a.getWindow().getDecorView(), R.id.look_user_right_tv));
        a.findViewById(R.id.add_home_school_circle_at_layout).performClick();
        await(() -> withText(a.findViewById(R.id.at_id_tree), "一年级(1)班") != null);
        tick(a, R.id.at_id_tree, "一年级(1)班");
        a.findViewById(R.id.choose_at_person_sure_tv).performClick();

        RecyclerView media = a.findViewById(R.id.zhaopian_recycler_view);
        await(() -> media.findViewById(R.id.imageview2) != null);
        media.findViewById(R.id.imageview2).performClick();
        dialog().findViewById(R.id.tv_image).performClick();
        // The picker is not run; its request intent is kept so the result below can be delivered
        // against it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The content is only a few bytes; the check below looks only at the stored URL's .png
            // ending.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands the editor the file path under selectItems, as if the picker had returned it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        a.findViewById(R.id.add_tv).performClick();
        // The editor finishing marks the end of the send.
        await(a::isFinishing);
        JsonObject sent = null;
        // Locks the shared data object, as HomeTabSupport does, while the server may still be
        // writing it; if several posts match, the last one in table order is kept.
        synchronized (SchoolServer.startShared().data()) {
            for (Map.Entry<String, JsonElement> e : SchoolServer.startShared().data().table("moments").entrySet()) {
                if (e.getValue().getAsJsonObject().get("content").getAsString().equals("秋游照片已上传")) {
                    sent = e.getValue().getAsJsonObject();
                }
            }
        }
        assertNotNull(sent);
        assertTrue(sent.get("imgUrls").getAsString().endsWith(".png"));
        // Both fields hold JSON text naming class c1: one for who can see the post, one for who is
        // reminded.
        assertEquals("{\"class\":[\"c1\"]}", sent.get("seePower").getAsString());
        assertEquals("{\"class\":[\"c1\"]}", sent.get("warnInfo").getAsString());

        RecyclerView feed = home.findViewById(R.id.home_recommend_rv);
        // The wait ends only once the new post's row is child 0 of the home activity's feed.
        await(() -> post(feed, "秋游照片已上传") == feed.getChildAt(0));
        assertEquals(View.VISIBLE, post(feed, "秋游照片已上传").findViewById(R.id.home_item_img_rv).getVisibility());
        // Lets picture and request loads finish, so none lands while the next test's app is made.
        settle();
    }
}
