/*
 * Downloads a remote image to external storage and turns JSON responses into typed models
 * delivered to a callback object. One OkHttp client and one Handler are shared as static state by
 * every call. downloadImage runs a GET on an OkHttp worker thread and streams the body into a file
 * under "/imgs". It records that file's path in downloadImagePath and then calls
 * onDownloadSuccess. successResponse reads the body as text and posts to the Handler, which calls
 * onFinish, parses the JSON into the callback's type argument and dispatches on the model's
 * getSuccess value. Failures are posted to the Handler too and end in onFinish then onFailed.
 */
package me.alnerix.imaging.http;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    @SuppressWarnings("unused")
    private static final String kDebugTag = "YhxzHttpClient";

    /**
     * The client is shared, so its timeouts and cookie store apply to every request, including
     * downloads.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Handler() binds to the looper of whichever thread first loads this class; that thread must
     * have a Looper, or the constructor throws when the class is loaded.
     */
    private static Handler mHandler = new Handler();
    static {
        mOkHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        // A null store gives CookieManager its default in-memory store, and ACCEPT_ORIGINAL_SERVER
        // keeps only cookies whose domain matches the responding host.
        mOkHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }
    private final String CHARSET_NAME = "UTF-8";

    /**
     * A subclass must bind T directly to a concrete class, as in new WtmHttpResultCallback<Foo>()
     * {...}, because parseResponse reads T from the generic superclass at run time. Every hook
     * except onSuccessTrue does nothing by default.
     */
    public abstract static class WtmHttpResultCallback<T> {

        /**
         * Called when getSuccess returns the String "true" or Boolean.TRUE.
         */
        public abstract void onSuccessTrue(int status, Headers responseHeaders, T t);

        /**
         * errorType is the toString() of whatever the model's getErrorType returns.
         */
        public void onSuccessFalse(int status, Headers responseHeaders, String errorType, T t) {
        }

        public void onFailed() {

        }

        public void onFinish() {

        }

        public void onApiFailed(String responseStr) {

        }

        public void onDownloadSuccess() {

        }

        /**
         * getSuccess and getErrorType are looked up by reflection. Any exception goes to
         * onApiFailed with the raw text: a missing method, a null t, or a null getSuccess result
         * (unboxing throws). An exception thrown inside onSuccessTrue or onSuccessFalse ends there
         * too.
         */
        private void onSuccess(String url, int status, Headers responseHeaders, String responseStr, T t) {
            Log.d("", "response: " + responseStr);

            try {
                // The model exposes getSuccess() either as a String or as a Boolean
                Method method = t.getClass().getMethod("getSuccess");

                // A String counts as success only when it equals "true" exactly, so "True" or "1"
                // goes to onSuccessFalse.
                if (method.invoke(t) instanceof String) {
                    if (((String)method.invoke(t)).equals("true")) {
                        onSuccessTrue(status, responseHeaders, t);
                    } else {
                        onSuccessFalse(status, responseHeaders, t.getClass().getMethod("getErrorType").invoke(t).toString(), t);
                    }
                } else {
                    // A non-String result is cast to Boolean, so an Integer result throws
                    // ClassCastException and ends in onApiFailed.
                    if ((Boolean) (method.invoke(t))) {
                        onSuccessTrue(status, responseHeaders, t);
                    } else {
                        onSuccessFalse(status, responseHeaders, t.getClass().getMethod("getErrorType").invoke(t).toString(), t);
                    }
                }
            } catch (Exception e) {
                onApiFailed(responseStr);
                e.printStackTrace();
            }
        }


        /**
         * This works only when getClass()'s direct superclass is WtmHttpResultCallback<X> with X a
         * plain class. A raw subclass, a subclass of a subclass, or X such as List<Foo> fails the
         * casts. Gson returns null for empty text, which onSuccess then reports through
         * onApiFailed.
         */
        @SuppressWarnings("unchecked")
        protected T parseResponse(String responseStr) throws Throwable {
            return (T) new Gson().fromJson(responseStr,
                    (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        }

        /**
         * request and e are ignored, and onFinish always runs before onFailed.
         */
        private void onFailure(Request request, IOException e) {
            onFinish();
            onFailed();
        }

        /**
         * Parsing runs before onSuccess, so a parse error propagates to successResponse and ends
         * in onFailed rather than onApiFailed.
         */
        private void onResponse(String url, int status, Headers responseHeaders, String responseStr) throws Throwable {
            onSuccess(url, status, responseHeaders, responseStr, parseResponse(responseStr));
        }
    }

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    private static String voiceSaveDir = Environment.getExternalStorageDirectory() + "/imgs";
    /**
     * Replaced by each successful download, so it holds only the latest file's path.
     */
    public static String downloadImagePath;
    /**
     * 下载图像
     *
     * @param fileUrl
     * @param resultCallback
     */
    public static void downloadImage(final String fileUrl, final WtmHttpResultCallback<?> resultCallback) {
        final Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        // enqueue returns at once, and both callbacks below run on an OkHttp worker thread, not on
        // mHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                failureResponse(request, e, resultCallback);
            }

            @Override
            public void onResponse(Response response) {

                InputStream is = null;

                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // isSuccessful covers codes 200 to 299; any other code is sent to the failure
                    // path as an IOException.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // The name is always "correcting" plus a suffix, so downloads with the same
                    // suffix write to the same file.
                    File file = new File(voiceSaveDir, getFileName(fileUrl)); // 设置文件名
                    if (!file.getParentFile().exists()) {
                        // The mkdirs result is not checked; if the directory is still missing,
                        // FileOutputStream throws FileNotFoundException, which the catch below
                        // handles.
                        file.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    // The path is stored before onDownloadSuccess, so the callback can read it.
                    downloadImagePath = file.getAbsolutePath();
                    // Called directly on the worker thread, while failures are posted through
                    // mHandler.
                    resultCallback.onDownloadSuccess();
                } catch (IOException e) {
                    failureResponse(request, e, resultCallback);
                } finally {
                    // Each stream is closed in its own try, so a failing close on one still lets
                    // the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * The suffix is the URL text from its last '.': ".../a.png" gives "correcting.png", and a URL
     * with no dot after its last '/' gives "correcting.jpg".
     */
    private static String getFileName(String uri) {
        // A query string is kept: ".../x.png?v=1" has its last '.' after the last '/', so the name
        // is "correcting.png?v=1".
        int lastIndex = uri.lastIndexOf(".");
        if (lastIndex < uri.lastIndexOf("/")) {
            lastIndex = -1;
        }
        String fileName = null;
        if (lastIndex < 0) {
            fileName = "correcting" + ".jpg";
        } else {
            fileName = "correcting" + uri.substring(lastIndex);
        }
        return fileName;
    }


    /**
     * A null callback drops the failure silently; otherwise the failure hooks run on the Handler's
     * thread.
     */
    private static void failureResponse(final Request request, final IOException e, final WtmHttpResultCallback<?> resultCallback) {
        if (resultCallback == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onFailure(request, e);
            }
        });
    }

    /**
     * The whole body is read on the calling thread before posting, so the Runnable needs only the
     * string. With a null callback the body is never read.
     */
    private static void successResponse(final Response response, final WtmHttpResultCallback<?> resultCallback) throws IOException {
        if (resultCallback != null) {
            final String responseBody = response.body().string();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // onFinish runs before parsing, so it fires before any of onSuccessTrue,
                        // onSuccessFalse or onApiFailed.
                        resultCallback.onFinish();
                        resultCallback.onResponse(response.request().urlString(), response.code(), response.headers(), responseBody);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Reached mainly when parseResponse throws, because onSuccess already
                        // catches errors from the success hooks.
                        resultCallback.onFailed();
                    }
                }
            });
        }
    }

}
