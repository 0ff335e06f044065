/*
 * Adapts an RxJava observer of HttpResult-wrapped responses into three hooks. Each emitted result
 * goes to onHandleSuccess with its data when isSuccess() holds, and otherwise to onHandleError
 * with its remark. A stream error also reaches onHandleError, with the throwable's message, and
 * completion calls onHandleComplete. Only the success hook must be overridden.
 */
package com.tencent.qcloud.tim.uikit.http.observer;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.http.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {
    private static final String TAG = BaseObserver.class.getSimpleName();

    private Context mContext;
    
    protected BaseObserver(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // tied to the lifetime of a request.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> resultData) {
        if (resultData.isSuccess()) {
            onHandleSuccess(resultData.getData());
        } else {
            onHandleError(resultData.getRemark());
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e.getMessage());
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(T data);

    protected void onHandleComplete() {

    }

    protected void onHandleError(String msg) {

    }
}
