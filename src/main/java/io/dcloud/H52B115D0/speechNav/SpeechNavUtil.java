/*
 * Turns a recognized speech phrase into navigation: getAppointClass matches keywords and builds
 * the Intent, logging out first if needed, and toAppointUI starts it.
 */
package io.dcloud.H52B115D0.speechNav;

import android.content.Context;
import android.content.Intent;

import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;

public class SpeechNavUtil {

    /**
     * Returns false and starts nothing when no keyword matched.
     */
    public static boolean toAppointUI(Context context,String speechStr){
        Intent intent = SpeechNavUtil.getAppointClass(context,speechStr);
        if(intent==null){
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 根据语音文字当精确找到要到达的UI界面
     */
    private static Intent getAppointClass(Context context,String speechStr){
        Intent intent = null;
        // Must be checked first because a phrase containing both 退出 and 登录 also contains 登录 alone.
        // The logout runs here, before the home screen opens on tab 0.
        if(speechStr.contains("退出") && speechStr.contains("登录")){
            LoginActivity.logout();
            intent = new Intent(context, HomeActivity.class).putExtra("open_tab", 0);
        }else if(speechStr.contains("登录")){
            intent = new Intent(context, LoginActivity.class);
        }
        return intent;
    }
}
