/*
 * asyncPutImage sends one PutObjectRequest to the SDK and returns at once. The SDK's progress
 * callback and its completion callback both go through showProgress, and showProgress moves every
 * dialog change onto the main thread. A value of -1 marks the end of the upload, so the dialog
 * closes after both success and failure. Without a dialog, the upload is only logged.
 */
package io.dcloud.H52B115D0.oss.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.widget.UploadDialog;

/**
 * Puts files into one OSS bucket, showing the progress on an upload dialog when one is given.
 */
public class OssService {
    private final OSS oss;
    private final String bucket;
    private final UploadDialog uploadDialog;
    /**
     * The SDK calls back off the main thread. The dialog is touched only through this handler on
     * the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OssService(OSS oss, String bucket, UploadDialog uploadDialog) {
        this.oss = oss;
        this.bucket = bucket;
        this.uploadDialog = uploadDialog;
    }

    /** Uploads the file at localPath as objectKey; returns at once. */
    public void asyncPutImage(final String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // Percent is computed in long arithmetic before the cast. For example, 512 of 2048
                // bytes gives 25. An unknown total of 0 reports 0 instead of dividing by zero.
                showProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ELog.d("OssService", "uploaded " + objectKey);
                showProgress(-1);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // When no client exception is given, the message is taken from the service
                // exception.
                ELog.e("OssService", "upload of " + objectKey + " failed: "
                        + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
                showProgress(-1);
            }
        });
    }

    /** percent, or -1 when the upload ended */
    private void showProgress(final int percent) {
        // With no dialog, nothing is posted.
        if (uploadDialog == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (percent < 0) {
                    uploadDialog.dismiss();
                } else {
                    uploadDialog.setUploadProgress(percent);
                    // show runs on every progress update, so the first update opens the dialog.
                    // Later updates keep it open with the new percent.
                    uploadDialog.show();
                }
            }
        });
    }
}
