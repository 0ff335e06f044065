package io.dcloud.H52B115D0.homework.http.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the Android main thread.
 * The transformer is raw on purpose: callers apply it both as RxSchedulers.&lt;T&gt;compose() to
 * Observable&lt;HttpResult&lt;T&gt;&gt; and as compose() to Observable&lt;FileUploadHttpResult&gt;.
 */
public class RxSchedulers {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer compose() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
