/*
 * Checks how WXEntryActivity handles intents shaped like WeChat's callbacks. fromWeChat wraps an
 * OpenSDK request or response bundle with the _mmessage_ extras and a checksum. A
 * ShowMessageFromWX request whose messageExt names OpenApp_ClassLive makes the activity start
 * ClassLiveActivity with the message fields as extras and then finish. A denied SendAuth response
 * leaves the login screen open and shows wx_login_failed. A successful response whose token
 * request cannot complete shows the same toast and closes the activity.
 */
package io.dcloud.H52B115D0.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat calling the app back: a message that opens the app, and a sign-in that failed or whose server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void startServer() {
        // The shared server is started once for the class; the live message's url is built on the
        // school.server property.
        SchoolServer.startShared();
    }

    /** The intent WeChat sends to the app's WXEntryActivity with a request or answer bundle. */
    public static Intent fromWeChat(Bundle bundle) {
        // The same content, SDK version and package go into both the plain extras and the checksum
        // call, so they must be changed together.
        String content = "weixin://app";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void classLiveMessageOpensClassLiveWithItsExtras() {
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject());
        message.messageExt = "{\"type\":\"OpenApp_ClassLive\",\"jxtSchoolId\":\"s1\",\"cameraName\":\"一年级(1)班教室\","
                + "\"memberId\":\"1001\",\"isVideoFree\":\"yes\",\"url\":\"" + System.getProperty("school.server") + "/media/cam1.m3u8\"}";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        // toBundle writes the request into the bundle that fromWeChat sends as the intent's
        // extras.
        req.toBundle(bundle);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(bundle)).setup().get();

        // The first started activity is the live screen, with the JSON fields copied under
        // capitalised extra names plus the IS_FROM_WX flag.
        Intent live = shadowOf(entry).getNextStartedActivity();
        assertEquals(ClassLiveActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra(WXEntryActivity.IS_FROM_WX, false));
        assertEquals("s1", live.getStringExtra("JxtSchoolId"));
        assertEquals("一年级(1)班教室", live.getStringExtra("CameraName"));
        assertEquals("1001", live.getStringExtra("MemberId"));
        assertEquals("yes", live.getStringExtra("IsVideoFree"));
        // The entry activity finishes after forwarding, so it does not stay on the stack.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refusedWeChatSignInLeavesTheLoginOpen() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A denied sign-in is reported to the user with a toast and does not finish the login
        // activity opened above.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(bundle)).setup();

        assertFalse(login.isFinishing());
        assertEquals(app.getString(io.dcloud.H52B115D0.R.string.wx_login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInWhoseServerCantBeReachedSaysSoAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        // ERR_OK with a code makes the activity go on to request a token, unlike the denied case,
        // which stops at once.
        resp.code = "c1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(bundle)).setup().get();
        // the token request fails on OkHttp's thread (no name but this machine's resolves in a test)
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, sleeping 50 ms and then draining the main looper, so the
        // failure result posted back from the network thread can run and finish the activity.
        while (!entry.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(entry.isFinishing());
        assertEquals(app.getString(io.dcloud.H52B115D0.R.string.wx_login_failed), ShadowToast.getTextOfLatestToast());
    }
}
