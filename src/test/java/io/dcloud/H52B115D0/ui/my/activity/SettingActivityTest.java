/*
 * Tests the settings screen and account cancellation against the shared server. The first test
 * opens the profile page, flips the notification sound setting and its switch icon, and logs out
 * to the home activity's first tab. The second seeds a throwaway member and reads the captcha and
 * the sent SMS code from the server's tables with entry(). A wrong code leaves the member in
 * place; the right code deletes it and logs out.
 */
package io.dcloud.H52B115D0.ui.my.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.await;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.entry;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.row;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.seed;
import static io.dcloud.H52B115D0.ui.home.HomeTabSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the My menu, and account cancellation (captcha, SMS code, cancel) from there. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs pending main-looper work; it is called after clicks so the next click in the same or
     * the next test is accepted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenTheProfilePageToggleTheSoundAndLogOut() throws Exception {
        signIn("1003");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.setting_edit_user_info).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("/phoneMember/toEditMember.html", page.getStringExtra("jumpUrl"));
        idle();

        // Reads the starting state first so the test holds either way: after one tap the stored
        // flag is inverted, and the icon is kaiguanguan if sound was on before the tap, kaiguankai
        // if it was off.
        boolean sound = SharedPreferencesUtil.getOpenNotifySound();
        a.findViewById(R.id.setting_open_notify_sound_iv).performClick();
        assertEquals(!sound, SharedPreferencesUtil.getOpenNotifySound());
        assertEquals(sound ? R.mipmap.kaiguanguan : R.mipmap.kaiguankai,
                shadowOf(((ImageView) a.findViewById(R.id.setting_open_notify_sound_iv)).getDrawable()).getCreatedFromResId());
        idle();

        a.findViewById(R.id.loginout_btn).performClick();
        assertFalse(LoginActivity.isLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // open_tab must be 0; the default of -9 makes a missing extra fail instead of passing as
        // 0.
        assertEquals(0, home.getIntExtra("open_tab", -9));
        idle(); // reopens ButterKnife's static click guard for the next test
    }

    @Test
    public void accountIsCancelledWithTheSmsCodeAndAWrongCodeGetsTheServersRemark() throws Exception {
        // A member made only for this test, so cancelling it removes nothing the other tests use.
        seed("members", "1099", "{'memberId':'1099','cellphone':'13800000099','password':'123456','name':'赵敏',"
                + "'Nick':'','imgUrl':'','roles':['parent'],'studentIds':[]}");
        signIn("1099");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        settings.findViewById(R.id.setting_delete_account).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        DeleteAccountActivity a = Robolectric.buildActivity(DeleteAccountActivity.class, open).setup().get();
        // The captcha image loads asynchronously; waiting for it means a captcha has been issued
        // before entry() reads it.
        await(() -> ((ImageView) a.findViewById(R.id.check_code_iv)).getDrawable() != null);

        String captcha = entry("captchas", null);
        ((TextView) a.findViewById(R.id.phone_et)).setText("13800000099");
        ((TextView) a.findViewById(R.id.check_code_et)).setText(captcha);
        a.findViewById(R.id.send_msg_code_tv).performClick();
        await(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sms = entry("smsOutbox", "13800000099");

        ((TextView) a.findViewById(R.id.msg_code_et)).setText("000000".equals(sms) ? "111111" : "000000");
        a.findViewById(R.id.delete_account_btn).performClick();
        await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the member row still exists, so nothing was deleted.
        assertNotNull(row("members", "1099"));

        ((TextView) a.findViewById(R.id.msg_code_et)).setText(sms);
        a.findViewById(R.id.delete_account_btn).performClick();
        // Success shows as the logout; the member row must then be gone and the home activity
        // started.
        await(() -> !LoginActivity.isLogin());
        assertNull(row("members", "1099"));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        idle(); // reopens ButterKnife's static click guard for the next test
    }
}
