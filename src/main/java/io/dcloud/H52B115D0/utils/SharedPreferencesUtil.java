/*
 * Stores the signed-in user's profile, login details, app switches, update prompts, camera restart
 * timing, a speech-recognition token and WeChat login values in the app's default
 * SharedPreferences, reached through YhzxApplication's instance. Every accessor opens the store
 * through getInstance, so all keys share one namespace. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background. saveUserInfo, saveUserPhone and
 * saveUserPwd also copy some values into the store behind SharedPreferenceUtils under their own
 * keys, while loginOut resets only this store. Each getter returns a fixed default when its key
 * was never written.
 */
package io.dcloud.H52B115D0.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.login.model.UserModel;

public class SharedPreferencesUtil {

    /**
     * These three keys are public so callers can pass them to getUserSchoolId and putUserSchoolId;
     * loginOut writes "" to all three.
     */
    public static final String STUDENT_SCHOOL_ID="student_school_id";
    public static final String TEACHER_SCHOOL_ID="teacher_school_id";
    public static final String POWER_SCHOOL_ID="power_school_id";

    /**
     * Every read and write in this class goes through here, so all keys live in the one default
     * preferences file of the application context.
     */
    private static SharedPreferences getInstance() {
        return PreferenceManager.getDefaultSharedPreferences(YhzxApplication.getInstance());
    }

    //===================== 是否首次打开App =========================
    private static final String IS_FIRST_OPEN = "is_first_open";
    /**
     * isFirstOpen defaults to true, so the app counts as opened for the first time until this is
     * called with false.
     */
    public static void setFirstOpen(boolean isFirst) {
        getInstance().edit().putBoolean(IS_FIRST_OPEN, isFirst).apply();
    }
    public static boolean isFirstOpen() {
        return getInstance().getBoolean(IS_FIRST_OPEN, true);
    }

    //===================== 用户信息相关 =========================
    private static final String USER_ID = "user_id";//用户id
    private static final String USER_SIGN = "user_sign";//腾讯云userSig
    private static final String USER_NIKE = "user_nike";//用户昵称
    private static final String USER_NAME = "user_name";//用户真实姓名
    private static final String USER_IMG = "user_img";//用户头像

    /**
     * Written only by saveUserInfo; the matching getters default to false, so before any user is
     * saved every flag reads as false.
     */
    private static final String CAN_TEACHER_CLICK = "can_teacher_click";//是否可点击
    private static final String CAN_PARENTAL_CLICK = "can_parental_click";//是否可点击
    private static final String CAN_SCHOOLMANAGER_CLICK = "can_schoolmanager_click";//是否可点击

    //存储用户信息
    public static void saveUserInfo(UserModel user) {

        // Null or empty model fields are written as "", so every string key exists after this call
        // and its getter returns "" rather than a stale value. For example, a null getNick()
        // stores "". All eight values share one editor and one apply, so they are committed
        // together.
        getInstance().edit().putString(USER_ID, TextUtils.isEmpty(user.getMemberId()) ? "" : user.getMemberId())
                .putString(USER_SIGN, TextUtils.isEmpty(user.getUserSig()) ? "" : user.getUserSig())
                .putString(USER_NIKE, TextUtils.isEmpty(user.getNick()) ? "" : user.getNick())
                .putString(USER_NAME, TextUtils.isEmpty(user.getName()) ? "" : user.getName())
                .putString(USER_IMG, TextUtils.isEmpty(user.getImgUrl()) ? "" : user.getImgUrl())
                .putBoolean(CAN_PARENTAL_CLICK, user.isCanParentalClick())
                .putBoolean(CAN_TEACHER_CLICK, user.isCanTeacherClick())
                .putBoolean(CAN_SCHOOLMANAGER_CLICK, user.isCanSchoolManagerClick())
                .apply();
        // The nickname and real name are also mirrored into the SharedPreferenceUtils store under
        // the keys "user_nick" and "user_name"; the nickname key there is spelled differently from
        // USER_NIKE.
        SharedPreferenceUtils.putData(SharedPreferenceUtils.getInstance(), "user_nick", TextUtils.isEmpty(user.getNick()) ? "" : user.getNick());

        SharedPreferenceUtils.putData(SharedPreferenceUtils.getInstance(), "user_name", TextUtils.isEmpty(user.getName()) ? "" : user.getName());
    }
    //获取是否可点击
    public static boolean canTeacherClick() {
        return getInstance().getBoolean(CAN_TEACHER_CLICK, false);
    }
    //获取是否可点击
    public static boolean canParentalClick() {
        return getInstance().getBoolean(CAN_PARENTAL_CLICK, false);
    }
    /**
     * Tells "never saved" apart from "saved as false", which canParentalClick cannot, because a
     * missing key also reads as false there.
     */
    public static boolean ifHasParentalClickKey(){
        return getInstance().contains(CAN_PARENTAL_CLICK);
    }
    //获取是否可点击
    public static boolean canSchoolManagerClick() {
        return getInstance().getBoolean(CAN_SCHOOLMANAGER_CLICK, false);
    }

    //退出登录
    public static void loginOut() {
        // Keys are overwritten with "" rather than removed, so their getters return "" afterwards.
        // USER_PHONE and USER_PWD are declared further down but, as compile-time constants, can be
        // used here. USER_NAME, USER_IMG, the click flags and the copies in SharedPreferenceUtils
        // keep their values.
        getInstance().edit().putString(USER_PHONE, "")
                .putString(USER_ID, "")
                .putString(USER_SIGN, "")
                .putString(USER_PWD, "")
                .putString(USER_NIKE,"")
                .putString(POWER_SCHOOL_ID,"")
                .putString(TEACHER_SCHOOL_ID,"")
                .putString(STUDENT_SCHOOL_ID,"")
                .apply();
    }

    //===========================用户手机号码===============================

    private static final String USER_PHONE = "user_phone";//用户手机号码
    //存储用户手机号码
    public static void saveUserPhone(String phone) {
        getInstance().edit().putString(USER_PHONE, phone).apply();
        // The same phone value goes into the SharedPreferenceUtils store under "user_phone";
        // loginOut clears only the copy kept here.
        SharedPreferenceUtils.putData(SharedPreferenceUtils.getInstance(), "user_phone", phone);
    }
    //获取用户手机号码
    public static String getUserPhone() {
        return getInstance().getString(USER_PHONE, "");
    }

    //=========================用户密码 ========================

    private static final String USER_PWD = "user_pwd";//用户密码
    //存储用户密码
    public static void saveUserPwd(String pwd) {
        getInstance().edit().putString(USER_PWD, pwd).apply();
        // The same value is copied into the SharedPreferenceUtils store under "user_pwd", which
        // loginOut does not reset.
        SharedPreferenceUtils.putData(SharedPreferenceUtils.getInstance(), "user_pwd", pwd);
    }
    //获取用户密码
    public static String getUserPwd() {
        return getInstance().getString(USER_PWD, "");
    }

    //==========================学员所在区域=====================

    private static final String USER_AREA = "user_area";//学员所在区域
    //存储学员所在区域
    public static void saveUserArea(String area) {
        getInstance().edit().putString(USER_AREA, area).apply();
    }
    //获取学员所在区域
    public static String getUserArea() {
        return getInstance().getString(USER_AREA, "");
    }

    //=========================学员所在位置====================

    private static final String USER_LOCATION = "user_location";//学员所在位置
    //存储学员所在位置
    public static void saveUserLocation(String area) {
        getInstance().edit().putString(USER_LOCATION, area).apply();
    }
    //获取学员所在位置
    public static String getUserLocation() {
        return getInstance().getString(USER_LOCATION, "");
    }

    public static String getUserId() {
        return getInstance().getString(USER_ID, "");
    }

    public static String getUserNike() {
        return getInstance().getString(USER_NIKE, "");
    }

    public static String getUserRealName() {
        return getInstance().getString(USER_NAME, "");
    }

    //==========================消息通知提示===========================

    private static final String SHOW_NOTIFY = "show_notify";//消息通知
    //设置不再显示没有打开通知dialog
    public static void setShowNotifyDialog() {
        // Only ever writes false; nothing in this class sets SHOW_NOTIFY back to true, so once
        // called, isShowNotifyDialog returns false until the stored data is cleared.
        getInstance().edit().putBoolean(SHOW_NOTIFY, false).apply();
    }
    //是否显示没有打开通知dialog
    public static boolean isShowNotifyDialog() {
        return getInstance().getBoolean(SHOW_NOTIFY, true);
    }

    // ============== 升级相关
    private static final String CLOSE_UPDATE = "close_update";
    private static final String APP_VERSION = "app_version";
    private static final String CLOSE_UPDATE_VERSION = "close_update_version";

    public static void setCloseUpdate() {
        // Only ever writes true; nothing in this class sets CLOSE_UPDATE back to false.
        getInstance().edit().putBoolean(CLOSE_UPDATE, true).apply();
    }
    public static boolean isCloseUpdate() {
        return getInstance().getBoolean(CLOSE_UPDATE, false);
    }

    //app版本信息
    public static void setAppVersion(String version){
        getInstance().edit().putString(APP_VERSION, version).apply();
    }
    //app版本信息
    public static String getAppVersion(){
        return getInstance().getString(APP_VERSION, "");
    }

    //更新的版本信息
    public static void setCloseUpdateVersion(String version){
        getInstance().edit().putString(CLOSE_UPDATE_VERSION, version).apply();
    }
    //更新的版本信息
    public static String getCloseUpdateVersion(){
        return getInstance().getString(CLOSE_UPDATE_VERSION, "");
    }

    /**
     * The caller supplies the key, such as STUDENT_SCHOOL_ID. Any string is accepted, and a key
     * that was never written yields "".
     */
    public static String getUserSchoolId(String name){
        return getInstance().getString(name, "");
    }

    public static void putUserSchoolId(String name,String schoolId){
        getInstance().edit().putString(name, schoolId).apply();
    }

    //===========开关是否开启声音==================

    private static final String OPEN_NOTIFY_SOUND="open_notify_sound";//是否开启提示音
    public static void setOpenNotifySound(boolean open){
        getInstance().edit().putBoolean(OPEN_NOTIFY_SOUND,open).apply();
    }
    public static boolean getOpenNotifySound(){
        // Defaults to true, so the notification sound counts as on until setOpenNotifySound(false)
        // is stored.
        return getInstance().getBoolean(OPEN_NOTIFY_SOUND,true);
    }

    //===========摄像设备是否重启===================

    private static final String CAMERA_RESTART_NAME="camera_restart_name";//摄像头设备名称
    private static final String CAMERA_RESTART_TIME="camera_restart_time";//摄像头重启时间
    public static void setCameraRestartName(String deviceName){
        getInstance().edit().putString(CAMERA_RESTART_NAME,deviceName).apply();
    }
    public static String getCameraRestartName(){
        return getInstance().getString(CAMERA_RESTART_NAME,"");
    }

    public static void setCameraRestartTime(){
        // Stores an absolute deadline one minute ahead rather than the current time: 1*60*1000 is
        // 60000 ms, so a call at 1,000,000 ms stores 1,060,000. getCameraRestartTime returns 0
        // when this was never called, which is earlier than any current time.
        getInstance().edit().putLong(CAMERA_RESTART_TIME,System.currentTimeMillis()+1*60*1000).apply();
    }

    public static long getCameraRestartTime(){
        return getInstance().getLong(CAMERA_RESTART_TIME,0);
    }



    //===========当前登录用户身份===================

    private static final String CURRENT_IDENTITY="current_identity";
    public static void setCurrentIdentity(String identity){
        // The identity is a free-form string; getCurrentIdentity returns "" until it is set.
        getInstance().edit().putString(CURRENT_IDENTITY,identity).apply();
    }
    public static String getCurrentIdentity(){
        return getInstance().getString(CURRENT_IDENTITY,"");
    }

    public static String getUserImg(){

        return getInstance().getString(USER_IMG,"");
    }

    public static String getUserSign(){

        return getInstance().getString(USER_SIGN,"");
    }




    // ############################### 阿里语音识别
    private static final String ALI_SPEECH_RECOGNITION_TIME = "ali_speech_recognition_time";//expire_time
    private static final String ALI_SPEECH_RECOGNITION_TOKEN = "ali_speech_recognition_token";// Token
    // 阿里语音识别Token时间
    public static void setAliSpeechRecognitionTime(int expire_time) {
        // Stored as an int in whatever unit the caller uses; the getter returns 0 when it was
        // never set.
        getInstance().edit().putInt(ALI_SPEECH_RECOGNITION_TIME, expire_time).apply();
    }
    public static int getAliSpeechRecognitionTime() {
        return getInstance().getInt(ALI_SPEECH_RECOGNITION_TIME, 0);
    }

    // 阿里语音识别Token
    public static void setAliSpeechRecognitionToken(String token) {
        getInstance().edit().putString(ALI_SPEECH_RECOGNITION_TOKEN, token).apply();
    }
    public static String getAliSpeechRecognitionToken() {
        // With no stored token this returns the fixed fallback string instead of "", so an
        // emptiness check on the result does not show that no token was saved.
        return getInstance().getString(ALI_SPEECH_RECOGNITION_TOKEN, "YOUR_ALI_SPEECH_TOKEN");
    }




    //===========微信登录成功后保存数据===================

    private static final String WX_ACCESS="wx_access";
    private static final String WX_OPENID="wx_openid";
    private static final String WX_REFRESH_TOKEN="wx_refresh_token";


    public static void setWxLoginData(String wxAccess,String wxOpenId,String wxRefreshToken){
        // All three WeChat values are committed in one apply. No getter in this class reads them
        // back.
        getInstance().edit().putString(WX_ACCESS,wxAccess)
                .putString(WX_OPENID,wxOpenId).putString(WX_REFRESH_TOKEN,wxRefreshToken).apply();
    }


}
