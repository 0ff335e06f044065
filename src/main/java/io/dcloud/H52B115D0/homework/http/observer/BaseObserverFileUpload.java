/*
 * Same flow as BaseObserver, but for FileUploadHttpResult replies. A successful result is passed
 * whole to onHandleSuccess, and any unsuccessful one reports the fixed text 文件上传失败 instead of
 * anything read from the reply.
 */
package io.dcloud.H52B115D0.homework.http.observer;

import android.content.Context;

import io.dcloud.H52B115D0.homework.http.FileUploadHttpResult;
import io.dcloud.H52B115D0.util.ELog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 正常返回是的ResponsePonse是HttpResult<T>
 * 当请求的ResponsePonse是FileUploadHttpResult时就会走下面的
 */
public abstract class BaseObserverFileUpload implements Observer<FileUploadHttpResult> {

    private static final String TAG = BaseObserverFileUpload.class.getSimpleName();

    private Context mContext;

    protected BaseObserverFileUpload(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FileUploadHttpResult result) {
        if (result.isSuccess()) {
            onHandleSuccess(result);
        } else {
            onHandleError("文件上传失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or parse errors pass the Throwable's message, which may be null. Callers
        // therefore see the fixed upload-failure text only for replies the server marks
        // unsuccessful.
        onHandleError(e.getMessage());
    }

    @Override
    public void onComplete() {
        ELog.e("BaseObserver..:http onComplete");
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(FileUploadHttpResult t);

    protected void onHandleError(String error) {
    }

    protected void onHandleComplete(){

    }
}
