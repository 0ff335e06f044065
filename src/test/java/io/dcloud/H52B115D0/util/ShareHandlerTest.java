/*
 * Traces a share from an H5 page to the intent that goes to WeChat. The test registers a package
 * named com.tencent.mm signed with WECHAT_CERT in Robolectric's package manager and opens
 * CommonH5Activity on a local page. It then takes the page's JavaScript bridge and feeds it share
 * data the way the page script would. Next it taps the share icon and the WeChat entry in the
 * dialog that opens. Finally it polls the started activities for one in WeChat's package and
 * compares its title, description and link extras with what the page named.
 */
package io.dcloud.H52B115D0.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.UserLoginInterface;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import school.server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an H5 page: what the page's share_data names reaches WeChat through its OpenSDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    /** WeChat's signing certificate, which the OpenSDK checks before it hands WeChat anything. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Searches the view tree depth first in child order and returns the first WebView found, or
     * null when there is none; the page's WebView is reached this way without knowing its id.
     */
    public static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void h5ShareHandsTitleTextAndLinkToWeChat() throws Exception {
        SchoolServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package gets exactly one signature, built from the hex text of the certificate.
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        CommonH5Activity page = Robolectric.buildActivity(CommonH5Activity.class,
                new Intent(app, CommonH5Activity.class).putExtra("jumpUrl", "/local/index.html")).setup().get();
        // Runs the work that the activity's setup posted to the main looper, so the WebView is in
        // place before its bridge is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge is whatever object the page registered under the JavaScript name
        // user_interface; the cast fails if that object is not a UserLoginInterface.
        UserLoginInterface bridge = (UserLoginInterface) shadowOf(webView(page.getWindow().getDecorView()))
                .getJavascriptInterface("user_interface");
        String base = System.getProperty("school.server");

        // The arguments are title, description, link and image. Only the first three are compared
        // below, and the links are built on the base URL the test read from the school.server
        // property.
        bridge.share_data("家长会通知", "本周五下午三点开家长会", base + "/notice/1.html", base + "/img/notice.png");
        page.findViewById(R.id.iv_share).performClick();
        // The share icon opens a dialog, and the WeChat choice is looked up inside the most recent
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_weixin).performClick();

        Intent toWeChat = null;
        // Polls up to 250 times with a 20 ms pause, roughly 5 seconds. Each pass drains the main
        // looper, then takes the next started activity. getNextStartedActivity consumes what it
        // returns, so intents aimed at other packages are dropped and the loop moves on to later
        // ones.
        for (int i = 0; i < 250 && toWeChat == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            toWeChat = next != null && next.getComponent() != null
                    && "com.tencent.mm".equals(next.getComponent().getPackageName()) ? next : null;
        }
        // The _wxobject_ keys hold the message fields; the link comes from the web-page object's
        // own key.
        assertEquals("家长会通知", toWeChat.getStringExtra("_wxobject_title"));
        assertEquals("本周五下午三点开家长会", toWeChat.getStringExtra("_wxobject_description"));
        assertEquals(base + "/notice/1.html", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
    }
}
