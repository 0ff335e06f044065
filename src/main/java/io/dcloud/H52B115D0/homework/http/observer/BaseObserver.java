/*
 * Base RxJava Observer for calls that return HttpResult<T>. Each emitted result is split on
 * isSuccess: success goes to onHandleSuccess with its data, and failure goes to onHandleError with
 * its remark. Transport failures also reach onHandleError, and normal completion reaches
 * onHandleComplete. Subclasses must implement onHandleSuccess; the other hooks do nothing by
 * default.
 */
package io.dcloud.H52B115D0.homework.http.observer;

import android.content.Context;

import io.dcloud.H52B115D0.homework.http.HttpResult;
import io.dcloud.H52B115D0.util.ELog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 正常返回是的ResponsePonse是HttpResult<T>
 * 当请求的ResponsePonse是FileUploadHttpResult时使用BaseObserverFileUpload
 */
public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {

    private static final String TAG = BaseObserver.class.getSimpleName();

    private Context mContext;

    protected BaseObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.isSuccess()) {
            onHandleSuccess(result.getData());
        } else {
            onHandleError(result.getRemark());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Throwable.getMessage can be null, so onHandleError may receive null. Under the
        // Observable contract, onComplete, and so onHandleComplete, does not follow an error.
        onHandleError(e.getMessage());
    }

    @Override
    public void onComplete() {
        ELog.e("BaseObserver..:http onComplete");
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(T t);

    protected void onHandleError(String error) {
    }

    protected void onHandleComplete(){

    }
}
