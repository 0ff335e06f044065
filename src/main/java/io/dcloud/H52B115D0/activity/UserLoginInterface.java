/*
 * Exposes native Android features to JavaScript running in an app WebView. Each
 * @JavascriptInterface method can be called from page script, and most of them either forward to
 * the hosting CommonH5Fragment or start a native screen with the page's arguments packed as intent
 * extras. Which host field is set depends on the constructor used, and nearly every method checks
 * that field first, so an instance built without a CommonH5Fragment ignores most calls. Calls
 * arrive on the WebView's JavaScript thread rather than the main thread, which is why screen
 * launches are wrapped in runOnUiThread. Push messages go from script into PushManager's request
 * queue and come back through a callback that posts a system notification.
 */
package io.dcloud.H52B115D0.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.baidupush.PushManager;
import io.dcloud.H52B115D0.baidupush.PushModel;
import io.dcloud.H52B115D0.baidupush.PushRequest;
import io.dcloud.H52B115D0.homework.activity.ClassListActivity;
import io.dcloud.H52B115D0.homework.activity.HomeWorkListActivity;
import io.dcloud.H52B115D0.homework.activity.ParentalHomeworkListActivity;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.interfaces.JSShareCallback;
import io.dcloud.H52B115D0.interfaces.PushCallback;
import io.dcloud.H52B115D0.json.WXPayRequestData;
import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodPreventionDetailActivityNew;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveActivity;
import io.dcloud.H52B115D0.ui.home.activity.AddHomeSchoolCircleActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.home.fragment.CommonH5Fragment;
import io.dcloud.H52B115D0.ui.home.fragment.HomeSchoolCircleFragment;
import io.dcloud.H52B115D0.ui.home.util.HomeVoiceBroadcastGetDataUtil;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.ui.my.model.UpdateUserInfoModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.plateformPublicity.activity.PlateformPublicityActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.activity.PoliceProtectSchoolActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.activity.PoliceVideoLiveActivity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.activity.VideoListActivity;
import io.dcloud.H52B115D0.ui.schoolManager.activity.DownAppStudentListActivity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.FastClickUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge object registered with a WebView. Its public annotated methods are the only entry points
 * page script can reach, so their names and parameter lists are the contract the pages rely on.
 * Renaming a method or reordering its parameters breaks existing script calls, and overloads such
 * as member_head and upload_audio let scripts pass fewer arguments.
 */
public class UserLoginInterface {
    private static String TAG = "UserLoginInterface";
    /**
     * Host fragment for almost every bridge call. Only the CommonH5Fragment constructor sets it,
     * and it is null-checked before each use, so calls from other hosts do nothing.
     */
    CommonH5Fragment mContext;
    /**
     * Plain fragment host, set only by the Fragment constructor. It is read only by
     * toSendXftMoments and toNewH5Window, as the fallback when mContext is null.
     */
    Fragment mFragment;
    private WebActivity webActivity;
    /**
     * Receiver for share_data. When it is null, share requests from the page are dropped.
     */
    private JSShareCallback mCallback;
    /**
     * Static, so one value is shared by every bridge instance. The two-argument
     * startAiDefenceCameraDetail overwrites it with the page's title, and that value stays until
     * the next such call.
     */
    public static String Titles = String.valueOf(R.string.ai_prevention_title);

    /**
     * Constructor for a generic fragment host. mContext stays null, so only methods that fall back
     * to mFragment or need no host take effect, such as share_data, push_message,
     * askTeacherStartLocalIM, updateUserInfo and the state-clearing steps of logout.
     */
    public UserLoginInterface(Fragment mContext, JSShareCallback callback) {
        this.mFragment = mContext;
        this.mCallback = callback;
    }

    /**
     * Constructor for a WebActivity host. It sets neither fragment field, so every method guarded
     * by mContext does nothing for an instance built this way.
     */
    public UserLoginInterface(WebActivity activity, JSShareCallback callback) {
        this.webActivity = activity;
        this.mCallback = callback;
    }

    /**
     * The only constructor that sets mContext, which nearly every bridge method forwards to.
     */
    public UserLoginInterface(CommonH5Fragment mContext, JSShareCallback callback) {
        this.mContext = mContext;
        this.mCallback = callback;
    }

    /**
     * URL-encodes the login code and password as UTF-8 into the local parameters. Java always
     * supports UTF-8, so the catch branch exists only to satisfy the checked exception.
     */
    @JavascriptInterface
    public void save_login_data(String UserCode, String Pwd) {
        try {
            UserCode = URLEncoder.encode(UserCode, "utf-8");
            Pwd = URLEncoder.encode(Pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a back press on the page's title bar. The handler is posted to the host activity's
     * UI thread because bridge calls do not arrive on the main thread.
     */
    @JavascriptInterface
    public void h5ClickTitleBarBack() {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.onH5ClickTitleBarBack();
                }
            });
        }
    }

    /**
     * Opens the native parental classroom screen with the student id and grade as extras. It
     * returns early when there is no CommonH5Fragment host.
     */
    @JavascriptInterface
    public void toNativeParentalClassroom(final String studentId, final String grade) {
        if (mContext == null) {
            return;
        }
        mContext.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext.getActivity(), ParentalClassActivity.class);
                intent.putExtra(Constant.STUDENT_ID, studentId);
                intent.putExtra(ParentalClassActivity.PARENTAL_CLASS_GRADE, grade);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Wraps the raw push payload string in a PushRequest and queues it with PushManager's request
     * manager. When the request completes, its callback passes the PushModel and a notification id
     * to sendNotify, so the notification appears later and not during this call.
     */
    @JavascriptInterface
    public void push_message(String pushMessageData) {
        PushRequest request = null;
        request = new PushRequest(pushMessageData, new PushCallback() {
            @Override
            public void onRequestCallback(PushRequest pushRequest, PushModel pushModel, int notiFiId) {
                sendNotify(pushModel, notiFiId);
            }
        });
        PushManager.getInstance().getReqMgr().addPushRequest(request);
    }

    /**
     * Base for notification ids. sendNotify adds the per-request id, so distinct requests get
     * distinct notifications: request id 7 is shown as notification 1241.
     */
    public static final int NOTIFY_ID = 1234;

    /**
     * Builds a system notification from a custom RemoteViews layout that shows the push message.
     * It uses the application context, so it works whichever host created the bridge. Tapping it
     * opens WebActivity with the PushModel as an extra, and FLAG_AUTO_CANCEL removes the
     * notification after the tap.
     */
    @JavascriptInterface
    private void sendNotify(PushModel pushModel, int notiFiId) {
        final int requestCode = notiFiId;
        final Context appContext = YhzxApplication.getInstance();
        Notification notifi = new Notification(R.mipmap.ic_launcher, appContext.getResources()
                .getString(R.string.app_name), System.currentTimeMillis());
        notifi.flags = Notification.FLAG_AUTO_CANCEL;
        final String pkg = appContext.getPackageName();
        notifi.contentView = new RemoteViews(pkg, R.layout.notifi_layout);
        notifi.contentView.setTextViewText(R.id.tv_notifi_content, pushModel.getMessage());
        final Intent notiFiIntent = new Intent(appContext, WebActivity.class);
        notiFiIntent.putExtra("PushModel", pushModel);
        // The request code is the push id, so pushes with different ids get separate pending
        // intents. A repeat of the same id reuses its pending intent, and FLAG_UPDATE_CURRENT
        // replaces the extras with the newer PushModel. FLAG_IMMUTABLE stops other apps from
        // changing the wrapped intent.
        notifi.contentIntent = PendingIntent.getActivity(appContext,
                requestCode, notiFiIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notifiMgr = (NotificationManager) appContext.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; in that case the notification is skipped without any
        // error.
        if (notifiMgr != null) {
            // Posting under an id that is already on screen replaces that notification instead of
            // adding a second one.
            notifiMgr.notify(NOTIFY_ID + requestCode, notifi);
        }
    }

    /**
     * Forwards the share details to the callback. The callback takes the image URL first, so the
     * arguments are reordered from the script's title, desc, url, imgUrl order.
     */
    @JavascriptInterface
    public void share_data(String title, String desc, String url, String imgUrl) {
        if (mCallback != null) {
            mCallback.onGetData(imgUrl, title, desc, url);
        }
    }


    /*
     * 发家校圈
     * */
    @JavascriptInterface
    public void toSendXftMoments() {
        Log.d("LJY_LOG", "toSendXftMoments");
        // The whole body runs only when FastClickUtil.notFastClick() returns true; otherwise the
        // call is dropped.
        if (FastClickUtil.notFastClick()) {
            // Prefers the CommonH5Fragment host and falls back to the plain fragment. The code
            // below dereferences the chosen fragment without a null check, so one of the two must
            // be set.
            Fragment context;
            if (mContext != null) {
                context = mContext;
            } else {
                context = mFragment;
            }
            Intent intent = new Intent(context.getActivity(), AddHomeSchoolCircleActivity.class);
            intent.putExtra("open_tab", 0);
            // Passes the static school-and-type model held by HomeSchoolCircleFragment, so the new
            // screen receives whatever that fragment last stored there.
            intent.putExtra("person_count_model", HomeSchoolCircleFragment.mSchoolIdAndTypeModel);
            // The intent goes to LoginActivity.openUiBefaultCheckLogin instead of being started
            // here, so that helper decides how the screen is opened.
            LoginActivity.openUiBefaultCheckLogin(context.getActivity(), intent);
        }


    }


    /*
     * 打开新的H5窗口
     * */
    @JavascriptInterface
    public void toNewH5Window(String jumpUrl) {

        Log.d("LJY_LOG", "toNewH5Window:" + jumpUrl);
        // Uses the same fast-click gate and host fallback as toSendXftMoments. The URL is passed
        // unchanged as the jumpUrl extra for CommonH5Activity, and this launch is not posted to
        // the UI thread.
        if (FastClickUtil.notFastClick()) {
            Fragment context;
            if (mContext != null) {
                context = mContext;
            } else {
                context = mFragment;
            }
            Intent intent = new Intent(context.getActivity(), CommonH5Activity.class);
            intent.putExtra("jumpUrl", jumpUrl);
            context.startActivity(intent);


        }
    }


    /**
     * Clears stored login data first, then posts an empty UserModel on the default EventBus so
     * subscribers can react to the signed-out state. It then logs out of the IM session and
     * navigates home. The home navigation needs a CommonH5Fragment host, but the first three steps
     * run for any host.
     */
    @JavascriptInterface
    public void logout() {
        SharedPreferencesUtil.loginOut();
        EventBus.getDefault().post(new UserModel());
        LoginActivity.logoutIM();
        goNativeHomePage();
    }

    /**
     * Forwards the student, class, nickname and photo values unchanged to the host's get_memberId.
     */
    @JavascriptInterface
    public void get_memberId(String studentId, String classId, String NickName, String PhotoUrl) {
        if (mContext != null) {
            mContext.get_memberId(studentId, classId, NickName, PhotoUrl);
        }
    }

    /**
     * Forwards the school id to the host's android_getMemberId.
     */
    @JavascriptInterface
    public void android_getMemberId(String SchoolId) {
        if (mContext != null) {
            mContext.android_getMemberId(SchoolId);
        }
    }

    @JavascriptInterface
    public void member_head(String studentId, String classId, String NickName, String PhotoUrl) {
        if (mContext != null) {
            mContext.member_head(studentId, classId, NickName, PhotoUrl);
        }
    }

    /**
     * Two-argument overload that lets scripts leave out the nickname and photo URL; empty strings
     * are sent in their place.
     */
    @JavascriptInterface
    public void member_head(String studentId, String classId) {
        if (mContext != null) {
            mContext.member_head(studentId, classId, "", "");
        }
    }

    /**
     * Three-argument overload that sets isNeedShowPicCutAct to true. The four-argument version
     * below lets the page choose it.
     */
    @JavascriptInterface
    public void openAppCamera(String name, boolean isSupporFront, boolean isOpenFlashLight) {
        if (mContext != null) {
            mContext.startAppCamera(name, isSupporFront, isOpenFlashLight, true);
        }
    }

    @JavascriptInterface
    public void openAppCamera(String name, boolean isSupporFront, boolean isOpenFlashLight, boolean isNeedShowPicCutAct) {
        if (mContext != null) {
            mContext.startAppCamera(name, isSupporFront, isOpenFlashLight, isNeedShowPicCutAct);
        }
    }

    /**
     * Takes the same route as the two-argument member_head: the host's member_head receives the
     * ids with an empty nickname and photo URL.
     */
    @JavascriptInterface
    public void member_head_only_camera(String studentId, String classId) {
        if (mContext != null) {
            mContext.member_head(studentId, classId, "", "");
        }
    }

    /**
     * Two-argument overload of get_memberId that sends empty strings for the nickname and photo
     * URL.
     */
    @JavascriptInterface
    public void get_memberId(String studentId, String classId) {
        if (mContext != null) {
            mContext.get_memberId(studentId, classId, "", "");
        }
    }

    /*
     * 获取当前经纬度
     * */
    @JavascriptInterface
    public void android_location(String org) {
        // The org argument is only tested for null. Its value is not passed on, and a null org
        // makes the call do nothing.
        if (org != null) {
            if (mContext != null) {
                mContext.android_location();
            }
        }
    }

    /**
     * Expects a JSON object with the keys "Nick" and "img". For example,
     * {"Nick":"Li","img":"a.png"} posts an UpdateUserInfoModel built from "Li" and "a.png".
     * getString throws when a key is missing, so invalid or incomplete JSON posts nothing and the
     * exception is only printed.
     */
    @JavascriptInterface
    public void updateUserInfo(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);

            UpdateUserInfoModel model = new UpdateUserInfoModel(jsonObject.getString("Nick"), jsonObject.getString("img"));
            EventBus.getDefault().post(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the upload target, field name and rate, then passes them unchanged to the host's video
     * recorder.
     */
    @JavascriptInterface
    public void record_video(String upload_url, String upload_fieldname, int rate) {
        Log.i(TAG, "record_video:" + upload_url + ";fieldname:" + upload_fieldname + ";duration:" + rate);
        if (mContext != null) {
            mContext.record_video(upload_url, upload_fieldname, rate);
        }
    }

    /**
     * Short overload that supplies the default upload endpoint, built from Constant.kBase_url plus
     * "/webview/upload.php".
     */
    @JavascriptInterface
    public void upload_audio(String value, String upload_fieldname, int rate) {
        if (mContext != null) {
            mContext.upload_audio(value, upload_fieldname, rate,
                    Constant.kBase_url + "/webview/upload.php");
        }
    }

    /**
     * Full overload: the page supplies the upload URL, which is passed through unchanged.
     */
    @JavascriptInterface
    public void upload_audio(String value, String upload_fieldname, int rate,
                             String upload_url) {
        if (mContext != null) {
            mContext.upload_audio(value, upload_fieldname, rate, upload_url);
        }
    }

    /**
     * Asks the host to start QR code scanning; nothing is returned to the script from here.
     */
    @JavascriptInterface
    public void qrcode() {
        Log.i(TAG, "qrcode start");
        if (mContext != null) {
            mContext.qrcode();
        }
    }

    /**
     * Passes the count straight to the host; it is not range-checked here, so zero or negative
     * values reach the host as given.
     */
    @JavascriptInterface
    public void badge(int count) {
        Log.i(TAG, "badge:" + count);
        if (mContext != null) {
            mContext.badge(count);
        }
    }

    /**
     * Asks the host to set up audio recording permission before recording calls are made.
     */
    @JavascriptInterface
    public void init_record_audio_permission() {
        Log.i(TAG, "init_record_audio_permission");
        if (mContext != null) {
            mContext.initAudioPermisission();
        }
    }

    @JavascriptInterface
    public void checkAppUpdate() {
        if (mContext != null) {
            mContext.checkAppUpdate();
        }
    }

    /**
     * Starting and stopping audio recording are separate script calls. The upload target and field
     * name are given only here, while stop_record_audio passes just the rate.
     */
    @JavascriptInterface
    public void start_record_audio(String upload_url, String upload_fieldname) {
        Log.i(TAG, "start_record_audio:" + upload_url + ";fieldname:"
                + upload_fieldname);
        if (mContext != null) {
            mContext.start_record_audio(upload_url, upload_fieldname);
        }
    }

    @JavascriptInterface
    public void stop_record_audio(int rate) {
        Log.i(TAG, "stop_record_audio:" + rate);
        if (mContext != null) {
            mContext.stop_record_audio(rate);
        }
    }

    // wait_time 等待时间,count 重复次数
    @JavascriptInterface
    public void open_vibrate(int rate, int wait_time, int count) {
        // The host's virate receives the rate, wait time and repeat count in that order;
        // close_vibrate stops it.
        Log.i(TAG, "open_vibrate:" + rate + ";vibrate_waittime:" + wait_time
                + ";vibrate_repeat:" + count);
        if (mContext != null) {
            mContext.virate(rate, wait_time, count);
        }
    }

    @JavascriptInterface
    public void close_vibrate() {
        Log.i(TAG, "close_vibrate");
        if (mContext != null) {
            mContext.virate_close();
        }
    }

    /**
     * Routes to the host's android_baidu_location, a different host method from the
     * android_location used by the location call above.
     */
    @JavascriptInterface
    public void get_location() {
        Log.i(TAG, "get_location");
        if (mContext != null) {
            mContext.android_baidu_location();
        }
    }

    @JavascriptInterface
    public void choose_file(String upload_url, String upload_fieldname) {
        Log.i(TAG, "choose_file:" + upload_url + ";fieldname:"
                + upload_fieldname);
        if (mContext != null) {
            mContext.choose_file(upload_url, upload_fieldname);
        }
    }

    /**
     * Logs the order number and URL, then forwards both to the host's payment flow.
     */
    @JavascriptInterface
    public void pay_online(String value, String url) {
        Log.i(TAG, "pay_online222->Py_Ordr_No:" + value + ";url:" + url);
        if (mContext != null) {
            mContext.pay_online(value, url);
        }
    }

    /**
     * The JSON is parsed into WXPayRequestData before the host check, so the parse runs even when
     * no CommonH5Fragment is attached. Gson throws from this call on malformed JSON.
     */
    @JavascriptInterface
    public void getWinxin(String json) {
        WXPayRequestData data = new Gson().fromJson(json, WXPayRequestData.class);
        if (mContext != null) {
            mContext.getWinxin(data);
        }
    }

    /**
     * Forwards the student and class ids to the host's member_jxt_data.
     */
    @JavascriptInterface
    public void member_jxt_data(String studentId, String classId) {
        if (mContext != null) {
            mContext.member_jxt_data(studentId, classId);
        }
    }

    @JavascriptInterface
    public void openFileChooser(String message) {
    }

    @JavascriptInterface
    public void tongxunlu() {
        if (mContext != null) {
            mContext.tongxunlu();
        }
    }

    /**
     * openHeng and closeHeng forward to host methods of the same names; nothing here records
     * whether one was called before the other.
     */
    @JavascriptInterface
    public void openHeng() {
        if (mContext != null) {
            mContext.openHeng();
        }
    }

    @JavascriptInterface
    public void closeHeng() {
        if (mContext != null) {
            mContext.closeHeng();
        }
    }

    @JavascriptInterface
    public void phoneinfo() {
        if (mContext != null) {
            mContext.phoneinfo();
        }
    }

    /**
     * The log shows the user name and uid but replaces the password with a fixed mask and leaves
     * out the domain. All four values still reach the host.
     */
    @JavascriptInterface
    public void hichi(String hichi_user_name, String hichi_password, String hichi_domain, String uid) {
        Log.i(TAG, "hichi:nike:" + hichi_user_name + ";name:"
                + ";pw:***" + ";id:" + uid);
        if (mContext != null) {
            mContext.hichi(hichi_user_name, hichi_password, hichi_domain, uid);
        }
    }

    /**
     * Adds an upload URL and field name to the hichi values, with the same password masking in the
     * log.
     */
    @JavascriptInterface
    public void hichi2(String hichi_user_name, String hichi_password, String hichi_domain, String uid, String upload_url, String upload_fieldname) {
        Log.i(TAG, "hichi2:nike:" + hichi_user_name + ";name:"
                + ";pw:***" + ";id:" + uid
                + ";upload_url:" + upload_url + ";upload_fieldname:"
                + upload_fieldname);
        if (mContext != null) {
            mContext.hichi2(hichi_user_name, hichi_password, hichi_domain, uid, upload_url,
                    upload_fieldname);
        }
    }

    /**
     * Adds a user_limit to the hichi2 values and passes it through unchanged.
     */
    @JavascriptInterface
    public void hichi3(String hichi_user_name, String hichi_password, String hichi_domain, String uid, String upload_url, String upload_fieldname, int user_limit) {
        Log.i(TAG, "hichi3:nike:" + hichi_user_name + ";name:"
                + ";pw:***" + ";id:" + uid
                + ";upload_url:" + upload_url + ";upload_fieldname:"
                + upload_fieldname + ";user_limit:" + user_limit);
        if (mContext != null) {
            mContext.hichi3(hichi_user_name, hichi_password, hichi_domain,
                    uid, upload_url, upload_fieldname, user_limit);
        }
    }

    /**
     * Forwards the camera id string as given; it is not validated here.
     */
    @JavascriptInterface
    public void reboot_camera(String value) {
        Log.i(TAG, "reboot_camera:id:" + value);
        if (mContext != null) {
            mContext.reboot_camera(value);
        }
    }

    @JavascriptInterface
    public void video_list() {
        Log.i(TAG, "video_list");
        if (mContext != null) {
            mContext.video_list();
        }
    }

    /**
     * Launches HomeWorkListActivity with the teacher id under Constant.TEACHER_ID. The Runnable
     * reads mContext again when it runs on the UI thread, after the null check made here.
     */
    @JavascriptInterface
    public void toTeacherHomeWorkList(final String teacherId) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), HomeWorkListActivity.class);
                    intent.putExtra(Constant.TEACHER_ID, teacherId);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Follows the same pattern as toTeacherHomeWorkList, but opens ClassListActivity.
     */
    @JavascriptInterface
    public void toTeacherClassList(final String teacherId) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), ClassListActivity.class);
                    intent.putExtra(Constant.TEACHER_ID, teacherId);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Uses the literal extra keys "classId" and "studentId" rather than Constant keys, so the
     * target screen must read those exact strings.
     */
    @JavascriptInterface
    public void toParentalHomeWorkList(final String classId, final String studentId) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), ParentalHomeworkListActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("studentId", studentId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //启动应急联防列表
    @JavascriptInterface
    public void startNativePoliceProtectSchool() {
        // Opens the police-protect-school screen with no extras.
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), PoliceProtectSchoolActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Packs the school id under "school_id", and the stream URL and camera name under
     * VideoListActivity's key constants, for PoliceVideoLiveActivity.
     */
    @JavascriptInterface
    public void startNativePoliceVideoLive(String jxtSchoolId, String url, String cameraName, String memberId) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), PoliceVideoLiveActivity.class);
                    intent.putExtra("school_id", jxtSchoolId);
                    intent.putExtra(VideoListActivity.ALIYUN_VIDEO_URL, url);
                    intent.putExtra(VideoListActivity.ALIYUN_VIDEO_TITLE, cameraName);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Puts the video, student and member ids under their Constant keys for the homework player
     * detail screen.
     */
    @JavascriptInterface
    public void startNativeVideoPlayerDetail(String videoId, String studentId, String memberId) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), HomeworkPlayerDetailActivity.class);
                    intent.putExtra(Constant.VIDEO_ID, videoId);
                    intent.putExtra(Constant.STUDENT_ID, studentId);
                    intent.putExtra(Constant.MEMBER_ID, memberId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * The web cache is cleared only when a CommonH5Fragment host exists, but the FileUtils cache
     * removal runs for every host. goNativeHomePage then reopens the home screen, which again
     * depends on the host.
     */
    @JavascriptInterface
    public void cleanH5Cache() {
        ELog.d("cleanH5Cache");
        if (mContext != null) {
            mContext.cleanWebCache(true);
        }
        FileUtils.removeAllCacheData();
        goNativeHomePage();
    }

    /**
     * If the host activity is not HomeActivity it is finished. Otherwise the back handling is
     * passed to HomeActivity, so the main screen is not closed.
     */
    @JavascriptInterface
    public void androidCloseWebview() {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!(mContext.getActivity() instanceof HomeActivity)) {
                        mContext.getActivity().finish();
                    } else {
                        ((HomeActivity) mContext.getActivity()).onH5ClickTitleBarBack();
                    }
                }
            });
        }
    }

    /**
     * Opens the detail screen only when YhzxApplication.ifUseVelreVia() returns true. Otherwise it
     * shows a long toast saying the phone's version does not support the feature. The check runs
     * on the UI thread inside the Runnable.
     */
    @JavascriptInterface
    public void startAiDefenceCameraDetail(String url) {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (YhzxApplication.ifUseVelreVia()) {
                        AiFloodPreventionDetailActivityNew.startDetailActivity(mContext.getActivity(), url, true);
                    } else {
                        ToasUtil.showLong("您手机版本不支持此功能！");
                    }
                }
            });
        }

    }
    @JavascriptInterface
    public void startAiDefenceCameraDetail(String url,String title) {
      // The title is written to the static Titles before the launch is posted, so it is already
      // set when the detail screen starts. It is not sent as an intent extra, and the one-argument
      // overload leaves the previous value in place.
      Titles=title;
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (YhzxApplication.ifUseVelreVia()) {
                        AiFloodPreventionDetailActivityNew.startDetailActivity(mContext.getActivity(), url, true);
                    } else {
                        ToasUtil.showLong("您手机版本不支持此功能！");
                    }
                }
            });
        }

    }
    //启动原生直播播放界面
    @JavascriptInterface
    public void startNativeLivePlayerDetail(String jxtSchoolId, String url, String cameraName, String isScenic, String memberId,
                                            String isSchoolManager, String img, String videoSource, String isVideoFree, String jxtStudentId, String isSchoolTeacher) {
        // Passes all eleven page arguments through unchanged as string extras under capitalised
        // literal keys. Nothing is converted here, so flag values such as IsScenic and IsVideoFree
        // arrive as the page's strings.
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), ClassLiveActivity.class);
                    intent.putExtra("JxtSchoolId", jxtSchoolId);
                    intent.putExtra("Url", url);
                    intent.putExtra("CameraName", cameraName);
                    intent.putExtra("IsScenic", isScenic);
                    intent.putExtra("MemberId", memberId);
                    intent.putExtra("IsSchoolManager", isSchoolManager);
                    intent.putExtra("Img", img);
                    intent.putExtra("VideoSource", videoSource);
                    intent.putExtra("IsVideoFree", isVideoFree);
                    intent.putExtra("JxtStudentId", jxtStudentId);
                    intent.putExtra("IsSchoolTeacher", isSchoolTeacher);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * Opens LoginActivity with open_tab set to 0. No intent flags are set, so the login screen is
     * pushed on top of the current one.
     */
    @JavascriptInterface
    public void goNativeLogin() {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), LoginActivity.class);
                    intent.putExtra("open_tab", 0);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Also called by logout and cleanH5Cache. It starts HomeActivity with open_tab 0 and no intent
     * flags, so what happens to an existing HomeActivity instance depends on its declared launch
     * mode.
     */
    @JavascriptInterface
    public void goNativeHomePage() {

        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), HomeActivity.class);
                    intent.putExtra("open_tab", 0);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * H5播报
     *
     * @param data
     */
    @JavascriptInterface
    public void startVoiceBroadcast(String data) {
        // Null or empty data is ignored. Unlike the screen launches, loading starts on the calling
        // JavaScript thread, with the host activity passed to the helper.
        if (!TextUtils.isEmpty(data) && mContext != null) {
            HomeVoiceBroadcastGetDataUtil.startLoadVoiceBroadcastData(mContext.getActivity(), data);
        }
    }

    /**
     * Opens the platform publicity screen with no extras.
     */
    @JavascriptInterface
    public void startPlateformPublicity() {
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), PlateformPublicityActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Needs no host. It builds a one-to-one C2C chat with the given id, titled with the expert
     * prefix plus the department name. Starting from the application context requires
     * FLAG_ACTIVITY_NEW_TASK, because there is no calling activity task to join.
     */
    @JavascriptInterface
    public void askTeacherStartLocalIM(String keshiId, String keshiName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(keshiId);
        chatInfo.setChatName("问专家-" + keshiName);
        Intent bootIntent = new Intent(YhzxApplication.getInstance(), ChatActivity.class);
        bootIntent.putExtra("chatInfo", chatInfo);
        bootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YhzxApplication.getInstance().startActivity(bootIntent);
    }

    //【班级】,下载app学生列表页面
    @JavascriptInterface
    public void openNativeDownAppStudentList(final String jxtClassId) {
        // Starts the screen through the host activity rather than the fragment, with the class id
        // under Constant.CLASS_ID.
        if (mContext != null) {
            mContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext.getActivity(), DownAppStudentListActivity.class);
                    intent.putExtra(Constant.CLASS_ID, jxtClassId);
                    mContext.getActivity().startActivity(intent);
                }
            });
        }
    }


}
