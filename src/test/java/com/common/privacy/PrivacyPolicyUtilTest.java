/*
 * Drives the shared consent gate against a Robolectric activity and records each answer through
 * the callback. Version 1 shows the dialog with the local policy text and is agreed to. A second
 * request for version 1 shows no dialog, and version 2 asks again. The expected answers are true,
 * false, true, so the repeated request still answers, with false.
 */
package com.common.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H52B115D0.R;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The privacy consent gate: asked once per policy version, agreeing is remembered. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyUtilTest {

    @Test
    public void eachVersionIsAskedUntilAgreed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        // Companion.getInstance gives one shared gate, so the agreement to version 1 carries into
        // the later calls.
        PrivacyPolicyUtil gate = PrivacyPolicyUtil.Companion.getInstance();

        gate.getPrivacyPolicy(activity, "1", null, null, null, answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(gate.getLocalStr(), ((TextView) dialog.findViewById(R.id.privacy_content_tv)).getText().toString());
        dialog.findViewById(R.id.privacy_agree_tv).performClick();

        // Clears the latest dialog, so the null check below sees only a dialog opened by the next
        // call.
        ShadowDialog.reset();
        gate.getPrivacyPolicy(activity, "1", null, null, null, answers::add);
        assertNull(ShadowDialog.getLatestDialog());

        gate.getPrivacyPolicy(activity, "2", null, null, null, answers::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree_tv).performClick();
        assertEquals(java.util.Arrays.asList(true, false, true), answers);
    }
}
