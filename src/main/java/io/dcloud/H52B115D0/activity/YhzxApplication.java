package io.dcloud.H52B115D0.activity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.orm.SugarContext;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.model.AppBackgroundModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: the app-wide context, the session id of the account pages, the upload
 * target the H5 page chose, the stack of police-school video screens, and the SDKs started only
 * after the user agreed to the privacy policy. Posts AppBackgroundModel when the app goes to the
 * background.
 */
public class YhzxApplication extends Application {
    private static YhzxApplication instance;
    /** Broadcast action of io.dcloud.H52B115D0.http.HttpClient when the server answers 502. */
    public static final String SERVER_CLOSE = "io.dcloud.H52B115D0.server.close";

    /** JSESSIONID of the retrieve-password and account-cancellation pages */
    public static String JSESSIONID;

    private String upload_url;
    private String upload_fieldname;
    private final List<Activity> policeSchoolVideoActivities = new ArrayList<>();
    private int startedActivities;
    private boolean thirdAppStarted;

    public static YhzxApplication getInstance() {
        return instance;
    }

    /** Whether the device can run the camera SDK's screens (Android 5.0 and later). */
    public static boolean ifUseVelreVia() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    EventBus.getDefault().post(new AppBackgroundModel());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                policeSchoolVideoActivities.remove(activity);
            }
        });
        // HttpClient announces a 502 from the school server with this broadcast.
        BroadcastReceiver serverClose = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToasUtil.showLong(R.string.server_close);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(serverClose, new IntentFilter(SERVER_CLOSE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serverClose, new IntentFilter(SERVER_CLOSE));
        }
        // On the first start the SDKs wait for the privacy consent (GuideActivity).
        if (!SharedPreferencesUtil.isFirstOpen()) {
            initThirdApp();
        }
    }

    /** Starts the SDKs that may only run once the user agreed to the privacy policy (once). */
    public void initThirdApp() {
        if (thirdAppStarted) {
            return;
        }
        thirdAppStarted = true;
        SugarContext.init(this);
    }

    public String getUpload_url() {
        return upload_url;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public String getUpload_fieldname() {
        return upload_fieldname;
    }

    public void setUpload_fieldname(String upload_fieldname) {
        this.upload_fieldname = upload_fieldname;
    }

    /** Remembers a screen of the police-school video flow. */
    public void addPoliceSchoolVideoActivity(Activity activity) {
        policeSchoolVideoActivities.add(activity);
    }

    /** Closes every screen of the police-school video flow. */
    public void exitPoliceSchoolVideoActivity() {
        for (Activity activity : new ArrayList<>(policeSchoolVideoActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        policeSchoolVideoActivities.clear();
    }
}
