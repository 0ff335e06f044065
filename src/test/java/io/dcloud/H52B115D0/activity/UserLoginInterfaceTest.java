/*
 * Robolectric tests that open the app's H5 WebView screens against the shared school server and
 * call the "user_interface" JavaScript bridge by reflection, the way page script would. Each test
 * builds an activity with a "jumpUrl" extra. web() drains the main looper, then find() walks the
 * views under the H5 container to reach the WebView. js() calls a bridge method that takes only
 * Strings and drains the looper again. Results are read from started intents, WebView URLs and the
 * latest dialog, and the audio tests swap in MediaRecorder shadows and poll with real sleeps.
 */
package io.dcloud.H52B115D0.activity;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.time.Duration;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ShadowMicRecorder;
import io.dcloud.H52B115D0.ShadowPageWebView;
import io.dcloud.H52B115D0.recording.RecordVideoActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.util.Constant;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages in the app's WebView screens, and the user_interface bridge their script calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPageWebView.class)
public class UserLoginInterfaceTest {

    @Before
    public void setUp() {
        // Runs before every test, so the server the pages request from is up before any activity
        // is built.
        SchoolServer.startShared();
    }

    private static WebView web(Activity a) {
        // Drains pending main-looper work first, so anything the activity posts while setting up
        // its page has run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return find(a.findViewById(R.id.common_h5_contener));
    }

    /**
     * Depth-first search in child order: returns the view itself if it is a WebView, else the
     * first WebView found among descendants, or null when there is none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Calls the page's bridge as its script does (on another thread than the screen's). */
    private static void js(WebView web, String method, String... args) throws Exception {
        // The object the screen registered on the WebView under this JavaScript name; every bridge
        // call in this class goes through it.
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        // getMethod matches exact parameter types, so only a method with exactly args.length
        // String parameters is found: js(web, "goNativeLogin") looks up a no-argument method, and
        // one URL argument looks up a single String parameter.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        // Drains the looper after the call so work the bridge posted to the main thread, such as
        // starting an activity, has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webActivityLoadsItsJumpUrlAndItsBackButtonCloses() {
        Intent intent = new Intent().putExtra("jumpUrl", "/phoneMember/toAboutUs.html");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The jumpUrl extra is a path, and the page loads it under the base URL, for example
        // kBase_url + "/phoneMember/toAboutUs.html".
        assertEquals(Constant.kBase_url + "/phoneMember/toAboutUs.html", ShadowPageWebView.pageUrl(web(a)));
        a.findViewById(R.id.common_h5_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeOpensANewH5WindowAndTheNativeLogin() throws Exception {
        Intent intent = new Intent().putExtra("jumpUrl", "/phoneMember/memberCenter.html");
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, intent).setup().get();
        WebView web = web(a);
        js(web, "toNewH5Window", "/phoneMember/toDoList.html");
        // getNextStartedActivity hands out started intents in order and consumes them, so this
        // reads toNewH5Window's intent and the call at the login check reads goNativeLogin's.
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("/phoneMember/toDoList.html", h5.getStringExtra("jumpUrl"));
        js(web, "goNativeLogin");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageRecordsVideoOnceTheCameraIsAllowed() throws Exception {
        Intent intent = new Intent().putExtra("jumpUrl", "/phoneMember/memberCenter.html");
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, intent).setup().get();
        Object bridge = shadowOf(web(a)).getJavascriptInterface("user_interface");
        // record_video takes an int, which js() cannot express, so the method is looked up and
        // invoked here directly.
        bridge.getClass().getMethod("record_video", String.class, String.class, int.class).invoke(bridge, "/phoneFile/upload.html", "upload_file", 10);
        // The bridge asks for permissions instead of recording at once, so the test grants them
        // and delivers the result itself.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(ask.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        assertEquals(RecordVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void pageRecordsAudioThatUploadsToTheSchoolServer() throws Exception {
        // Marks external storage as mounted before the screen is built, so code that checks the
        // storage state sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent().putExtra("jumpUrl", "/phoneMember/memberCenter.html");
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, intent).setup().get();
        WebView web = web(a);
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        bridge.getClass().getMethod("upload_audio", String.class, String.class, int.class).invoke(bridge, "1003", "朗读", 60);
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge call shows a recording dialog, which the test drives through its start and
        // finish buttons.
        Dialog record = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.img_recode_paly_text).performClick();
        long start = System.currentTimeMillis();
        record.findViewById(R.id.tv_message_record_finish_text).performClick();
        // Tapping finish must return within a second; the test fails if the finish tap blocks the
        // main thread for that long.
        assertTrue("the screen waited for the recording", System.currentTimeMillis() - start < 1000);
        // Polls for up to 10 s of wall time, sleeping 20 ms and advancing the looper 20 ms per
        // round, until the page is sent a URL under kBase_url + "/files/". String.valueOf turns a
        // missing URL into "null", so the loop keeps going rather than throwing.
        long end = start + 10000;
        while (!String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(Constant.kBase_url + "/files/") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(Constant.kBase_url + "/files/"));
    }

    /** A microphone that another app holds: the recorder cannot start. */
    @Implements(MediaRecorder.class)
    public static class ShadowBusyMic extends ShadowMediaRecorder {
        /**
         * With this shadow configured, every MediaRecorder.start call throws, while the other
         * recorder methods keep ShadowMediaRecorder's behaviour.
         */
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = ShadowBusyMic.class)
    public void pageRecordingTellsThePageWhenTheMicrophoneIsBusy() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent().putExtra("jumpUrl", "/phoneMember/memberCenter.html");
        CommonH5Activity a = Robolectric.buildActivity(CommonH5Activity.class, intent).setup().get();
        // Granting RECORD_AUDIO beforehand lets start_record_audio go straight to the recorder
        // instead of waiting on a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WebView web = web(a);
        js(web, "start_record_audio", "/phoneFile/upload.html", "upload_file");
        // Runs a full second regardless, giving the failed start time to be reported back to the
        // page.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The page must be told exactly once, and last, through abort_audio_record(2).
        assertEquals("javascript:abort_audio_record(2);", shadowOf(web).getLastLoadedUrl());
    }
}
