/*
 * Drives the parent tab, opened with openRoleTab(-4), for two members. For 1003, it checks the
 * greeting, class, notice and a server section, then taps "今日课堂" and checks the course screen gets
 * student st1 and class c1. For 1004, it taps the avatar and agrees in FaceAgreementDialog. It
 * then answers the image picker with a freshly written PNG and waits for student st2 to hold
 * agreeFace "yes" and an uploaded imgUrl. Last, the class switch popup moves the tab to the
 * parent's other child.
 */
package io.dcloud.H52B115D0.ui.parental.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.parental.activity.ParentalKeTaiActivity;
import io.dcloud.H52B115D0.ui.parental.home.widget.FaceAgreementDialog;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.click;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.next;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.openRoleTab;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.popup;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent tab (open_tab -4): header and the server's sections, a menu tap; the face agreement before the face photo; a second child by the class switch. */
@RunWith(RobolectricTestRunner.class)
public class ParentalFragmentNewTest {

    @Test
    public void showsTheStudentAndTheSectionsAndOpensTodaysCourses() throws Exception {
        signIn("1003");
        HomeActivity home = openRoleTab(-4);
        View root = home.getWindow().getDecorView();
        // The greeting names the student and appears once the student data loads.
        await(() -> text(root, "张小明 家长您好") != null);
        assertNotNull(text(root, "一年级(1)班"));
        assertNotNull(text(root, "本周五下午三点召开家长会"));
        // This section title comes from the server's section list.
        assertNotNull(text(root, "校园电视台"));

        click(home, "今日课堂");
        ParentalKeTaiActivity ketai = next(home, ParentalKeTaiActivity.class);
        // The course screen must get the same student and class that the header shows.
        assertEquals("st1", ketai.getIntent().getStringExtra(Constant.STUDENT_ID));
        assertEquals("c1", ketai.getIntent().getStringExtra(Constant.CLASS_ID));
    }

    @Test
    public void theAgreedFacePhotoBecomesTheStudentsFace() throws Exception {
        // Member 1004's current child is st2, whose server row is checked below.
        SchoolServer server = signIn("1004");
        HomeActivity home = openRoleTab(-4);
        View root = home.getWindow().getDecorView();
        await(() -> text(root, "刘小红 家长您好") != null);

        home.findViewById(R.id.parental_logo_iv).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FaceAgreementDialog);
        View agree = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_sure);
        // The click is sent only after the agree button is laid out wider than half the root, that
        // is, after the dialog's full-width layout has run.
        await(() -> agree.getWidth() > root.getWidth() / 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_sure).performClick();
        // Agreeing starts an image picker. getNextStartedActivity consumes that intent so it can
        // be answered below.
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertNotNull(picker);

        // Writes a real 40×40 PNG to a temp file, so the upload has a readable image.
        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Returns the picked path under "selectItems", which the tab reads from the picker's
        // result.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        JsonObject student = server.data().get("students", "st2");
        // The upload and the face record go over requests, so the flag is polled.
        await(() -> "yes".equals(student.get("agreeFace").getAsString()));
        // The stored image URL must sit under the server's /xft/upload/ path.
        assertTrue(student.get("imgUrl").getAsString().startsWith(server.base() + "/xft/upload/"));

        // the parent's other child, through the class switch
        click(home, "一年级(2)班");
        // popup() returns the popup window that the class switch opened.
        PopupWindow children = popup();
        // Entries read as class followed by the child's name in brackets.
        await(() -> text(children.getContentView(), "一年级(2)班(刘小刚)") != null);
        text(children.getContentView(), "一年级(2)班(刘小刚)").performClick();
        // Choosing the other child reloads the header, so the greeting changes to that child.
        await(() -> text(root, "刘小刚 家长您好") != null);
    }
}
