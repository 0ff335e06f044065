/*
 * Tests voice navigation, where the phrase the activity hears is supplied through the speech.text
 * system property. hold() presses the talk button, and tearDown clears the property so one test's
 * phrase cannot reach the next. With no phrase set the hold ends in the initialisation-failure
 * toast. Saying 我要登录 starts the login screen. Saying 退出登录 clears the stored user id and starts the
 * home activity; either phrase finishes this screen.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice navigation: hold to speak, the heard words name the screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("speech.text");
    }

    /**
     * Sends a down and an up at the same point, with the up's event time 1500 ms after the down,
     * so the press reads as held for 1.5 seconds without advancing the clock.
     */
    private static void hold(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void spokenLoginOpensTheLoginScreenAndAFailedServiceSaysSo() throws Exception {
        SchoolServer.startShared();
        SpeechRecognitionActivity a = Robolectric.buildActivity(SpeechRecognitionActivity.class, new Intent()).setup().get();
        View button = a.findViewById(R.id.speech_recognition_click_tv);

        hold(button);
        // No speech.text is set yet, so this first hold has to produce the failure toast.
        await(() -> "语音识别初始化失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("speech.text", "我要登录");
        hold(button);
        await(() -> text(a.getWindow().getDecorView(), R.id.speech_recognition_result_tv).equals("我要登录"));
        // Advancing the looper clock a full second lets delayed work run before the started intent
        // is read and isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void spokenLogoutLogsTheUserOutAndGoesHome() throws Exception {
        SchoolServer.startShared();
        // Stores member 1003 as the logged-in user so the logout phrase has an id to clear; the
        // test later expects an empty string.
        UserModel user = new UserModel();
        user.setMemberId("1003");
        SharedPreferencesUtil.saveUserInfo(user);
        SpeechRecognitionActivity a = Robolectric.buildActivity(SpeechRecognitionActivity.class, new Intent()).setup().get();

        System.setProperty("speech.text", "退出登录");
        hold(a.findViewById(R.id.speech_recognition_click_tv));
        await(() -> text(a.getWindow().getDecorView(), R.id.speech_recognition_result_tv).equals("退出登录"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertEquals("", SharedPreferencesUtil.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
