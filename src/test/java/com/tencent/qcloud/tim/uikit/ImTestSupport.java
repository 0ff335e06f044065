package com.tencent.qcloud.tim.uikit;

import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import school.server.SchoolData;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the IM screen tests share: the login state LoginBaseActivity leaves, and waiting for replies. */
public final class ImTestSupport {

    private ImTestSupport() {
    }

    /** As a successful app login leaves it (after the privacy consent): phone and MD5 password saved (the cookies), the IM signed in. */
    public static void signIn(String memberId, String cellphone) throws Exception {
        YhzxApplication.getInstance().initThirdApp();
        SharedPreferencesUtil.saveUserPhone(cellphone);
        SharedPreferencesUtil.saveUserPwd(SchoolData.md5("123456"));
        final boolean[] done = {false};
        TUIKit.login(memberId, SchoolData.userSig(memberId), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper (and lets background requests finish) until done holds; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
            SystemClock.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
