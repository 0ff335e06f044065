/*
 * Opens the card-number screen for student st1 and taps save twice. With the field empty, it must
 * show the "请输入卡号" toast and stay open. After a number is typed, it must finish, and the server's
 * st1 row must hold that cardNo.
 */
package io.dcloud.H52B115D0.ui.parental.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The student's card number, opened as the parent tab's card number opens it: an empty number is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddCardNoActivityTest {

    @Test
    public void emptyNumberIsRefusedAndAnEnteredOneIsSaved() throws Exception {
        SchoolServer server = signIn("1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardNoActivity.class)
                .putExtra(AddCardNoActivity.JXT_STUDENT_ID, "st1");
        AddCardNoActivity activity = Robolectric.buildActivity(AddCardNoActivity.class, intent).setup().get();

        // The field is still empty here.
        activity.findViewById(R.id.add_card_tv).performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the screen open.
        assertFalse(activity.isFinishing());

        // Runs what the first click posted on the main looper before the field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.add_card_et)).setText("88001234");
        activity.findViewById(R.id.add_card_tv).performClick();
        // The screen finishes only after the save request returns, so this is polled.
        await(activity::isFinishing);
        // Reads the stored row straight from the server, not from the screen.
        assertEquals("88001234", server.data().get("students", "st1").get("cardNo").getAsString());
    }
}
