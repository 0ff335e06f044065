/*
 * HTTP result callback for a single-file upload that reports to the caller's Handler. Success
 * posts the URL, or {"fileName":"url"} when isParseName is set, under handlerWhat. A rejected
 * result posts "" under handlerWhat, and an API failure posts the error text under
 * BaseActivity.ERROR_CODE. Each of these, plus onFailed, hides the activity's upload dialog, which
 * is reachable because both classes share a package.
 */
package io.dcloud.H52B115D0.base.activity;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.UploadFileModel;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.io.File;

class UploadFileCallback extends HttpClient.WtmHttpResultCallback<UploadFileModel> {
    final BaseActivity activity;
    final boolean isParseName;
    final File file;
    final int handlerWhat;
    final Handler handler;
    final String path;

    UploadFileCallback(final BaseActivity activity, boolean isParseName, File file, int handlerWhat, Handler handler, String path) {
        this.activity = activity;
        this.isParseName = isParseName;
        this.file = file;
        this.handlerWhat = handlerWhat;
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void onSuccessTrue(int i, Headers headers, UploadFileModel t) {
        StringBuilder mImageUrls = new StringBuilder();
        // The key is the local file's name; the value is the URL the server returned.
        if (isParseName) {
            mImageUrls.append("{\"" + file.getName() + "\":\"" + t.getRequestUrl() + "\"}");
        } else {
            mImageUrls.append(t.getRequestUrl());
        }
        activity.hideUploadProgressDialog();
        Message mMessage = new Message();
        mMessage.what = handlerWhat;
        mMessage.obj = mImageUrls.toString();
        handler.sendMessage(mMessage);
    }

    @Override
    public void onSuccessFalse(int i, Headers headers, String s, UploadFileModel t) {
        // A rejected upload posts an empty string, the same failure signal the OSS helpers use.
        Message mMessage = new Message();
        mMessage.what = handlerWhat;
        mMessage.obj = "";
        handler.sendMessage(mMessage);
        activity.hideUploadProgressDialog();
    }

    @Override
    public void onUploadProgress(final int position, long writeSize, long totalSize, boolean interceptSuccess, final int progress) {
        // Progress may arrive off the UI thread, so the dialog update is posted to the activity's
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showUploadProgressDialog(String.format(activity.getResources()
                                .getString(R
                                        .string.file_upload),
                        FileUtils.getFileName(path)), progress);
            }
        });
    }

    @Override
    public void onApiFailed(String msg) {
        super.onApiFailed(msg);
        Message mMessage = new Message();
        // Unlike the other outcomes, this one uses the shared ERROR_CODE, not the caller's
        // handlerWhat.
        mMessage.what = BaseActivity.ERROR_CODE;
        mMessage.obj = msg;
        handler.sendMessage(mMessage);
        activity.hideUploadProgressDialog();
    }

    @Override
    public void onFailed() {
        ELog.d("onFailed");
        ToasUtil.showLong(activity.getResources().getString(R.string.file_upload_faile));
        activity.hideUploadProgressDialog();  //上传文件接口请求失败
    }

    @Override
    public void onFinish() {
        ELog.d("onFinish");
    }
}
