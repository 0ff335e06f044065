/*
 * Checks MyDialog built from the app resources: a message is set, the dialog is switched to a
 * single button, and the message length, hidden views and remaining button text are read back.
 */
package io.dcloud.H52B115D0.widget;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H52B115D0.R;

import static org.junit.Assert.assertEquals;

/** The confirmation dialog most screens ask through, inflated from the app's own resources. */
@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    @Test
    public void showsTheMessageAndCanHideCancelWithItsDivider() {
        MyDialog dialog = new MyDialog(RuntimeEnvironment.getApplication());
        dialog.setMessage("确认删除？");
        dialog.showOnlySureBtn();

        // The count of 5 is one per character of 确认删除？, four characters plus the full-width
        // question mark.
        assertEquals(5, dialog.getMessageLength());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message_cancle).getVisibility());
        // showOnlySureBtn hides the divider together with the cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.bottom_divider_line).getVisibility());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_message_sure)).getText().toString());
    }
}
