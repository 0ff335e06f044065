package io.dcloud.H52B115D0.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands a download to the system download manager, which shows its progress as a notification and
 * opens the file when that is tapped.
 */
public class DownLoadingUtil {
    private final Context mContext;

    public DownLoadingUtil(Context context) {
        mContext = context;
    }

    /** fileName: the name to save under; null takes the last segment of the url. */
    public void startDownload(String url, String fileName) {
        Uri uri = Uri.parse(url);
        String name = fileName != null ? fileName : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToasUtil.showLong("开始下载，请在通知栏查看进度");
    }
}
