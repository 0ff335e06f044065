package io.dcloud.H52B115D0.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.activity.CheckApiData;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.DownLoadingUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.widget.UpdateDialog;

/**
 * App update: asks the school server for the latest apk (CheckApiData) and, when it is newer than
 * the installed version, offers it in an UpdateDialog; "update" hands the apk to the download
 * manager. A declined version is not offered again by the automatic check, unless it is forced.
 */
public class UpdateUtil {
    static final String CHECK_PATH = "/app/checkVersion.html";

    /** Automatic check (at start): silent when there is nothing to offer. */
    public static void checkToUpdate(Context context) {
        check(context, false);
    }

    /** Check asked for by the user: says so when the app is up to date or the check failed. */
    public static void handCheckToUpdate(Activity activity) {
        check(activity, true);
    }

    private static void check(final Context context, final boolean byHand) {
        // The answer is a JSON object without "success": HttpClient hands such a body to
        // onPaySuccess (then calls onFailed), as for its other raw-body requests.
        HttpClient.get(Constant.kBase_url + CHECK_PATH, new HttpClient.WtmHttpResultCallback<String>() {
            boolean answered;

            @Override
            public void onSuccessTrue(int code, Headers headers, String response) {
            }

            @Override
            public void onPaySuccess(String result) {
                answered = true;
                CheckApiData data = null;
                try {
                    data = new Gson().fromJson(result, CheckApiData.class);
                } catch (Exception e) {
                    // not a version answer: nothing to offer
                }
                offer(context, data, byHand);
            }

            @Override
            public void onFailed() {
                if (!answered && byHand) {
                    ToasUtil.showLong("检查更新失败，请稍后再试");
                }
            }
        });
    }

    private static void offer(Context context, final CheckApiData data, boolean byHand) {
        if (data == null || data.getApk_url() == null
                || !isNewer(data.getApk_version(), Constant.getVersionName())) {
            if (byHand) {
                ToasUtil.showLong("当前已是最新版本");
            }
            return;
        }
        final boolean force = "1".equals(data.getApk_force()) || "true".equalsIgnoreCase(data.getApk_force());
        if (!byHand && !force && data.getApk_version().equals(SharedPreferencesUtil.getCloseUpdateVersion())) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setMessage(data.getApk_content() == null ? "发现新版本 " + data.getApk_version() : data.getApk_content());
        if (force) {
            dialog.showOnlySureBtn();
            dialog.setCancelable(false);
        }
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownLoadingUtil(appContext).startDownload(data.getApk_url(), null);
                dialog.dismiss();
            }
        });
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.setCloseUpdateVersion(data.getApk_version());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
    static boolean isNewer(String version, String current) {
        if (version == null) {
            return false;
        }
        String[] a = version.trim().split("\\.");
        String[] b = current == null ? new String[0] : current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
