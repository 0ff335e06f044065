/*
 * Tests the app's launch routing under Robolectric by running real activities and reading which
 * activity each one starts next. Every test goes through launch(), which resolves the manifest's
 * launcher intent, runs it and returns the intent for the following screen. The first-open flag
 * kept by SharedPreferencesUtil is the shared state that chooses between the guide and home, and
 * the tests check it after consent is accepted or declined.
 */
package io.dcloud.H52B115D0.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.widget.MyDialog;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the first open goes through the guide's privacy consent, later opens go straight home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Called before every test, ahead of any activity being built.
        SchoolServer.startShared();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher as a phone would and returns the activity it starts next. */
    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the splash has already
        // chosen its route when this returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        // The application shadow records started intents, and this returns the earliest one not
        // yet read.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstOpenAsksConsentThenGuideLeadsHome() throws Exception {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        MyDialog consent = (MyDialog) ShadowDialog.getLatestDialog();
        TextView agree = consent.getSureBtn();
        assertFalse(agree.isEnabled());
        // The loop idles the main looper every 100 ms of real time so posted work can run. It
        // stops after 15 s, so a countdown that never ends fails the assertion below instead of
        // hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!agree.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the agree button enables after its countdown", agree.isEnabled());
        agree.performClick();
        assertFalse(consent.isShowing());
        // the three pages advance every 5 s, the last one leads home
        for (int i = 0; i < 3; i++) {
            // idleFor moves the looper's simulated clock, so three calls cover 15 s without real
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
        // Completing the guide clears the first-open flag, so the next launch takes the route
        // checked in laterOpenGoesStraightHome.
        assertFalse(SharedPreferencesUtil.isFirstOpen());
    }

    @Test
    public void declineClosesTheGuideAndKeepsTheFirstOpen() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, launch()).setup().get();
        // Clicking the dialog's cancel view declines consent.
        ShadowDialog.getLatestDialog().findViewById(io.dcloud.H52B115D0.R.id.tv_message_cancle).performClick();
        assertTrue(g.isFinishing());
        // Declining leaves the flag set, so the next launch shows the guide and its consent again.
        assertTrue(SharedPreferencesUtil.isFirstOpen());
    }

    @Test
    public void laterOpenGoesStraightHome() {
        // Clearing the flag first makes the splash skip the guide.
        SharedPreferencesUtil.setFirstOpen(false);
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default -9 tells a missing extra apart from tab 0, so this check fails if the splash
        // leaves out open_tab.
        assertEquals(0, home.getIntExtra("open_tab", -9));
    }
}
