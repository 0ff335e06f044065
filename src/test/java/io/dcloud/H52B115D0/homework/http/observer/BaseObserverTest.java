/*
 * Checks how BaseObserver turns a Retrofit-style envelope into a callback. deliver passes an
 * Observable through RxSchedulers.compose, subscribes the observer, then idles the main looper
 * until the shared seen list grows. The Recorder notes whether success ran on the main looper. A
 * success envelope must give main-thread content, a failed one its remark, and a transport error
 * its message. The file-upload observer is fed results directly and must give the stored url, or
 * fixed failure text when success is false.
 */
package io.dcloud.H52B115D0.homework.http.observer;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H52B115D0.homework.http.FileUploadHttpResult;
import io.dcloud.H52B115D0.homework.http.HttpResult;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How every Retrofit answer reaches a screen: the envelope's branches, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Shared by the Recorder and the upload observer. The tests read it by position, so entries
     * must arrive in call order.
     */
    private final List<String> seen = new ArrayList<>();

    private class Recorder extends BaseObserver<String> {
        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void onHandleSuccess(String s) {
            // The prefix records the thread, so the test can show that compose moved delivery onto
            // the main looper.
            seen.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:") + s);
        }

        @Override
        protected void onHandleError(String error) {
            seen.add("error:" + error);
        }
    }

    private static HttpResult<String> envelope(String json) {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson builds an
        // HttpResult<String> with its content as a String.
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() { }.getType());
    }

    @SuppressWarnings("unchecked")
    private void deliver(Observable<?> answer, io.reactivex.Observer<?> observer) throws InterruptedException {
        // The unchecked casts let one helper take any observable and observer.
        Observable<Object> raw = (Observable<Object>) answer.compose(RxSchedulers.compose());
        int before = seen.size();
        raw.subscribe((io.reactivex.Observer<Object>) observer);
        // Polls at most 100 times, about 2 s in all, and stops at the first new entry. If nothing
        // arrives, it returns anyway and the index checks fail later.
        for (int i = 0; i < 100 && seen.size() == before; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void contentGoesToSuccessOnTheMainThreadAndRemarkOrTransportErrorToError() throws Exception {
        deliver(Observable.just(envelope("{\"success\":true,\"remark\":\"\",\"content\":\"班级一\"}")), new Recorder());
        deliver(Observable.just(envelope("{\"success\":false,\"remark\":\"没有权限\",\"content\":null}")), new Recorder());
        deliver(Observable.<HttpResult<String>>error(new IOException("HTTP 500")), new Recorder());

        assertEquals("main:班级一", seen.get(0));
        assertEquals("error:没有权限", seen.get(1));
        assertEquals("error:HTTP 500", seen.get(2));
    }

    @Test
    public void uploadAnswerGivesTheStoredUrlOrTheFixedFailureText() throws Exception {
        BaseObserverFileUpload upload = new BaseObserverFileUpload(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onHandleSuccess(FileUploadHttpResult t) {
                seen.add(t.getRequestUrl());
            }

            @Override
            protected void onHandleError(String error) {
                seen.add(error);
            }
        };
        Gson gson = new Gson();
        // onNext is called directly without any subscribe, so the upload observer runs on the test
        // thread with no scheduler involved.
        upload.onNext(gson.fromJson("{\"success\":true,\"requestUrl\":\"http://h/f/a.jpg\"}", FileUploadHttpResult.class));
        upload.onNext(gson.fromJson("{\"success\":false}", FileUploadHttpResult.class));

        assertEquals("http://h/f/a.jpg", seen.get(0));
        assertEquals("文件上传失败", seen.get(1));
    }
}
