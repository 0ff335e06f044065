/*
 * Tests that a message pushed through the page's bridge becomes a notification whose tap opens
 * WebActivity, and that the push client id reaches the school server. openPage starts the server,
 * opens CommonH5Activity on a local page and takes its UserLoginInterface bridge from the WebView.
 * Tests call bridge methods directly, then poll with await because their effects arrive
 * asynchronously.
 */
package io.dcloud.H52B115D0.baidupush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import io.dcloud.H52B115D0.activity.UserLoginInterface;
import io.dcloud.H52B115D0.activity.WebActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.util.AppUserData;
import school.server.SchoolData;
import school.server.SchoolServer;

import java.util.concurrent.Callable;

import static io.dcloud.H52B115D0.util.ShareHandlerTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: a message the page pushes becomes a notification; the push client id reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Application app;
    private UserLoginInterface bridge;

    @Before
    public void openPage() {
        SchoolServer.startShared();
        app = RuntimeEnvironment.getApplication();
        CommonH5Activity page = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("jumpUrl", "/local/index.html")).setup().get();
        // Drains the looper so the WebView exists and has its bridge registered before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast requires the registered object to be a UserLoginInterface; anything else fails
        // setup with ClassCastException.
        bridge = (UserLoginInterface) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("user_interface");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of idling the looper and sleeping 20 ms, about 5 s, stopping as soon as
        // the condition holds; a condition still false afterwards fails the final assertion.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void pushedMessageRaisesANotificationThatOpensWebActivity() throws Exception {
        final ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // The message is JSON with a "message" field, as page script sends it.
        bridge.push_message("{\"message\":\"明天上午九点开家长会\"}");
        await(() -> notifications.size() == 1);

        Notification n = notifications.getAllNotifications().get(0);
        // The saved intent is what tapping the notification would start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // WebActivity shows the text through loadData, and the check expects it HTML-escaped.
        assertTrue(shadowOf(webView(web.getWindow().getDecorView())).getLastLoadData().data
                .contains(Html.escapeHtml("明天上午九点开家长会")));
    }

    @Test
    public void pushClientIdIsUploadedForTheMember() throws Exception {
        final String clientId = AppUserData.getChannelId();
        // A non-empty id makes the equality check below prove that a real id was sent.
        assertFalse(clientId.isEmpty());
        final SchoolData data = SchoolServer.startShared().data();

        bridge.android_getMemberId("1003");
        await(() -> {
            // Reads under the data object's lock, the same lock ClassListActivityTest holds when
            // it changes server data, since the server may be updating the record from its own
            // thread.
            synchronized (data) {
                return clientId.equals(SchoolData.str(data.member("1003"), "pushClientId"));
            }
        });
    }
}
