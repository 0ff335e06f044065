/*
 * Shows the loading dialog, downloads the URL with OkHttp into the app's download folder, then, on
 * the main thread, closes the dialog and either opens the file with a viewing app or shows a
 * failure toast. Every outcome goes through finish, so the dialog is closed after success, HTTP
 * error, network failure and write failure alike.
 */
package io.dcloud.H52B115D0.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a file (with the loading dialog up) and opens it with an app that shows its type.
 */
public class FileDownLoadUtil {
    /**
     * Shared by all instances, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FileDownLoadUtil(Context context) {
        mContext = context;
    }

    public void startDownload(String url) {
        LoadingUtil.showProgressBar(mContext, "文件下载中…", true);
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(dir != null ? dir : mContext.getCacheDir(), name != null ? name : "download");
        // Callbacks run on an OkHttp background thread, which is why finish hands results over to
        // the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                finish(null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-2xx status counts as failure, and the body is closed to release the
                // connection.
                if (!response.isSuccessful()) {
                    finish(null);
                    response.body().close();
                    return;
                }
                try {
                    // The whole body is streamed into the file, and the sink is closed even when
                    // the write fails.
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    try {
                        sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                } catch (IOException e) {
                    finish(null);
                    response.body().close();
                    return;
                }
                finish(file);
            }
        });
    }

    private void finish(final File file) {
        // Posted to the main looper because the dialog, toasts and startActivity need the UI
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LoadingUtil.closeProgressBar();
                if (file == null) {
                    ToasUtil.showLong("文件下载失败");
                } else {
                    openFile(file);
                }
            }
        });
    }

    private void openFile(File file) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths; otherwise this throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, Util.isDownLoadUrlFileName(file.getName()));
        // The read grant lets the chosen app open the content URI, and NEW_TASK allows starting it
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToasUtil.showLong("没有可以打开此文件的应用");
        }
    }
}
