/*
 * Wraps one shared OkHttp client for asynchronous GET, form POST and multipart upload requests.
 * Each entry point builds a Request, enqueues it, and passes the outcome to failureResponse or
 * successResponse, which post it through a static Handler to a WtmHttpResultCallback. The callback
 * uses Gson to parse the body into its own type argument. It then reflectively reads getSuccess
 * and getErrorType to choose onSuccessTrue, onSuccessFalse or, on status 502, an app-wide
 * broadcast. Stored login values from SharedPreferencesUtil travel as Cookie headers, and POST
 * paths are joined to Constant.kBase_url.
 */
package io.dcloud.H52B115D0.http;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class HttpClient {
	private final String CHARSET_NAME = "UTF-8";
	/**
	 * All requests share this client, so the timeouts and cookie handler set once in the static
	 * block apply to the whole process.
	 */
	private static final OkHttpClient mOkHttpClient = new OkHttpClient();
	private static final String kDebugTag = "YhxzHttpClient";

	/**
	 * The Handler is built without a Looper argument, so it binds to the thread that loads this
	 * class. That thread must have a Looper, such as the main thread, and every callback runs
	 * there.
	 */
	private static Handler mHandler = new Handler();
	public HttpClient() {

	}

	static {
		mOkHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
		mOkHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
		// A CookieManager with a null store keeps cookies in memory and accepts only cookies set
		// by the host that was contacted.
		mOkHttpClient.setCookieHandler(new CookieManager(
				null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));

	}

	/**
	 * Subclass this with a concrete type argument, because parseResponse reads T from the
	 * subclass's generic superclass. A raw subclass has no ParameterizedType there, and the cast
	 * fails.
	 */
	public static abstract class WtmHttpResultCallback<T> {

		public void onPaySuccess(String result) {

		}

		public void onFinish() {

		}

		public void onFailed() {

		}

		/**
		 * Runs on the Handler thread when the parsed object's getSuccess returns Boolean true or
		 * the exact string "true".
		 */
		public abstract void onSuccessTrue(final int code, final Headers headers,
				final T response);

		public void onSuccessFalse(final int code, final Headers headers,
				String errorType, final T response) {
		}

		public void onApiFailed(String result) {

		}

		/**
		 * Runs on the OkHttp thread that writes the request body, once per chunk of at most 2048
		 * bytes, not on the Handler thread, so UI work here must be posted.
		 */
		public void onUploadProgress(final int index, final long totalSize,
				final long residueSize, final boolean done,
				final int completePercentage) {
		}

		// 使用泛型，自动根据class解析返回的json串转换为具体的类成员变量
		private void onResponse(final String url, final int code,
				final Headers headers, final String responseStr)
				throws Throwable {
			// A parse error is thrown up to successResponse, which then calls onPaySuccess and
			// onFailed instead of any success hook.
			T response = parseResponse(responseStr);

			onSuccess(url, code, headers, responseStr, response);
		}

		private void judgeStatusCode(int code, final Headers headers, String string,
				final T response) {
			// Status 502 skips onSuccessFalse and sends a broadcast instead. This only happens
			// when the body parsed and reported failure, because success always goes to
			// onSuccessTrue whatever the code.
			if (code== 502){

				Intent intent = new Intent("io.dcloud.H52B115D0.server.close");
				YhzxApplication.getInstance().sendBroadcast(intent);
			}else {
				onSuccessFalse(code, headers, string, response);
			}
		}

		// 回掉接口，对success标识判断做一个处理
		private void onSuccess(final String url, final int code,
                               final Headers headers, final String responseStr,
							   final T response) {
			ELog.printLongString("response: " + responseStr);
			try {

				// T must expose a public no-arg getSuccess that returns String or Boolean, plus
				// getErrorType for the failure path. A missing method, a null return, another
				// return type, or a null parsed object all end in the catch and become
				// onApiFailed.
				Method m1 = response.getClass().getMethod("getSuccess");
				if (m1.invoke(response) instanceof String) {

					// A String flag counts as success only when it is exactly lowercase "true";
					// "True" or "1" takes the failure path.
					if (m1.invoke(response).equals("true")) {
						onSuccessTrue(code, headers, response);
					} else {
						judgeStatusCode(code, headers, response.getClass().getMethod("getErrorType")
										.invoke(response).toString(), response);

					}
				} else {
					if ((Boolean) m1.invoke(response)) {
						onSuccessTrue(code, headers, response);
					} else {
						judgeStatusCode(
								code,
								headers,
								response.getClass()
                            .getMethod("getErrorType").invoke(response).toString(), response);
					}
				}

			} catch (Exception e) {
				// An exception thrown inside onSuccessTrue or onSuccessFalse also lands here, so
				// an error in a subclass hook is reported as onApiFailed with the raw body.
				onApiFailed(responseStr);
				e.printStackTrace();
			}
		}

		// 使用泛型，自动根据class解析返回的json串
		protected T parseResponse(String responseStr) throws Throwable {
			Gson gson = new Gson();
			// For a subclass of WtmHttpResultCallback<Foo>, argument 0 is Foo and Gson builds a
			// Foo. If T is itself parameterized, such as List<Foo>, the argument is not a Class
			// and the cast throws.
			ParameterizedType pt = (ParameterizedType) getClass()
					.getGenericSuperclass();
			return gson.fromJson(responseStr,
					(Class<T>)(pt.getActualTypeArguments()[0]));
		}

		// 请求失败的回掉接口
		private void onFailure(final Request request, final IOException e) {
			ELog.d(kDebugTag, "onFailure + " + "request = " + request.urlString());
			ELog.d(kDebugTag,"onFailure + " +  "e.getLocalizedMessage() = " + e.getLocalizedMessage());
			// onFinish runs before onFailed, the same order successResponse uses, so callers can
			// clear loading state in onFinish on either path.
			onFinish();
			onFailed();
		}
	}

	/**
	 * GET uses the URL exactly as given, with no base prefix, and sends phone, password, version,
	 * device type and app name as separate Cookie headers.
	 */
	public static void get(String url, final WtmHttpResultCallback<?> resultCallback) {
		Request request = new Request.Builder().url(url)
				.addHeader("Cookie", "cellphone=" + SharedPreferencesUtil.getUserPhone())
				.addHeader("Cookie", "password=" + SharedPreferencesUtil.getUserPwd())
				.addHeader("Cookie", "app_version=" + Constant.getVersionName())
				.addHeader("Cookie", "deviceType=androidApp")
				.addHeader("Cookie", "appName=xft").build();
		mOkHttpClient.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        HttpClient.failureResponse(request, e, resultCallback);
                    }

                    @Override
                    public void onResponse(final Response response)
                            throws IOException {
                        HttpClient.successResponse(response, resultCallback);
                    }
                });
	}

	public static void post(String url, RequestParams params,
			final WtmHttpResultCallback<?> resultCallback) {
		// params must be non-null because getParams is called on it. A null map from getParams is
		// replaced by an empty one in buildPostRequest.
		Request request = buildPostRequest(url, params.getParams());
		mOkHttpClient.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        HttpClient.failureResponse(request, e, resultCallback);
                    }

                    @Override
                    public void onResponse(final Response response)
                            throws IOException {
                        HttpClient.successResponse(response, resultCallback);
                    }
                });
	}

	// 普通文件上传
	public static void postFileWithParams(String url, RequestParams params,
			List<File> files, final WtmHttpResultCallback<?> resultCallback) {
		// The two list variants both delegate to postFile and differ only in the multipart field
		// name each file is sent under.
		postFile(url, params, files, "file_data", resultCallback);
	}

	// 新文件上传
	public static void postFileWithParamsNew(final String url,
			final RequestParams params, List<File> files,
			final WtmHttpResultCallback<?> resultCallback) {
		postFile(url, params, files, "file_data2", resultCallback);
	}

	// 单文件上传
	public static void postSingleFileWithParams(final String url,
                                                final RequestParams params, final File file,
                                                String fileField, final WtmHttpResultCallback<?> resultCallback) {
		// A null file leaves the list null, so postFile sends only the form fields with no file
		// part.
		List<File> uploadFiles = null;
		if (file != null) {
			uploadFiles = new ArrayList<>();
			uploadFiles.add(file);
		}
		postFile(url, params, uploadFiles, fileField, resultCallback);
	}

	private static void postFile(final String url, final RequestParams params,
			final List<File> files, String fileField,
			final WtmHttpResultCallback<?> resultCallback) {
		// The callback is passed into body building so upload progress can be reported for each
		// file index.
		Request request = buildMultipartFormRequest(url, params.getParams(),
                files, fileField, resultCallback);
		mOkHttpClient.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        HttpClient.failureResponse(request, e, resultCallback);
                    }

                    @Override
                    public void onResponse(final Response response)
                            throws IOException {
                        HttpClient.successResponse(response, resultCallback);
                    }
                });
	}

	/**
	 * Streams the body to destFileDir in reads of up to 2048 bytes, naming the file after the
	 * URL's last path segment. Failures and I/O errors here produce no callback.
	 */
	private void _downloadAsyn(final String url, final String destFileDir) {
		Request request = new Request.Builder().url(url).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {

            }

            @Override
            public void onResponse(final Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    File file = new File(destFileDir, getFileName(url));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {

                } finally {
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

	private String getFileName(String path) {
		int separatorIndex = path.lastIndexOf("/");
		return (separatorIndex < 0) ? path : path.substring(
				separatorIndex + 1, path.length());
	}

	private static Request buildMultipartFormRequest(String url,
                                                     Map<String, String> params, List<File> files,
                                                     String fileField, final WtmHttpResultCallback<?> resultCallback) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A key whose value is null is left out of the form rather than sent.
			if (entry.getValue() == null) {
				continue;
			}
			builder.addFormDataPart(entry.getKey(), entry.getValue());
		}

		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				String fileName = file.getName();

				RequestBody fileBody = RequestBody
						.create(MediaType.parse(guessMimeType(fileName)), file);
				final int index = i;
                // Each file gets its own streaming body, and its index lets the callback tell
                // files apart when several are sent.
                final RequestBody requestBody = createCustomRequestBody(index,
                        MediaType.parse(guessMimeType(fileName)), file,
                        resultCallback);
				// Every file goes under the same field name, so several files arrive as repeated
				// parts of one field.
				builder.addFormDataPart(fileField, fileName, requestBody);
			}
		}

		// 上传图片地址不一样
		if (url.equals(Constant.kBase_url + "/back/fileUploadHeadImg.html")
				|| url.equals(Constant.kBase_url + "/back/fileUploadImgs.html")) {

		} else {
			Log.i("PHPDB", "url prefix:" + url.substring(0, 4));
			// The URL must have at least four characters for substring(0, 4). Only URLs not
			// starting with "http" in any letter case get the base prefix, so "/api/x" becomes
			// kBase_url + "/api/x"; the two image upload URLs skip this step.
			if (!url.substring(0, 4).equalsIgnoreCase("http")) {
				url = Constant.kBase_url + url;
			}
		}

		ELog.d(kDebugTag, "request begin ----------------------------------------");
		ELog.d(kDebugTag, "request url: " + url);
		ELog.d(kDebugTag, "params: " + params.toString());

		RequestBody requestBody = builder.build();
		// Multipart requests carry only the version cookie, not the login cookies that get and
		// post add.
		return new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Cookie", "app_version=" + Constant.getVersionName())
                .build();
	}

    private static RequestBody createCustomRequestBody(
            final int position, final MediaType contentType, final File file,
            final WtmHttpResultCallback<?> resultCallback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The length is the file size at call time. writeTo calls this again for every
                // chunk, so the progress math expects the file not to change during upload.
                return file.length();
            }

            @Override
            public void writeTo(final BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1;) {
                        sink.write(buf, readCount);
                        remaining -= readCount;
                        // For a 5000-byte file, reads of 2048, 2048 and 904 bytes leave 2952, 904
                        // and 0 remaining, giving 40, 81 and 100 percent; done is true only on the
                        // last read. An empty file returns -1 at once, so there is no progress
                        // call and no division by zero.
                        resultCallback.onUploadProgress(position,
                                contentLength(), remaining, remaining == 0,
                                (int) (((contentLength() - remaining) * 100) /
                                        contentLength() ));
                    }
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

	// 普通post请求
	private static Request buildPostRequest(String url,
											Map<String, String> params) {
		// Null params become an empty map so the loop and the log line below still work.
		if (params == null) {
			params = new HashMap<>();
		}
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			builder.add(entry.getKey(), entry.getValue());
		}
		// 上传图片地址不一样
		if (url.equals(Constant.kBase_url + "/back/fileUploadHeadImg.html")
				|| url.equals(Constant.kBase_url + "/back/fileUploadImgs.html")) {

		} else {
			// Unlike the multipart builder, every other URL gets the base prefix unconditionally,
			// so callers must pass a path, not a full URL.
			url = Constant.kBase_url + url;
		}

		RequestBody requestBody = builder.build();

		ELog.d(kDebugTag, "request begin ----------------------------------------");
		ELog.d(kDebugTag, "request url: " + url);
		ELog.d(kDebugTag, "params: " + params.toString());

		// app_version is sent twice, once from Constant and once from Util.getVerName, each as its
		// own Cookie header alongside the login cookies.
		return new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Cookie", "cellphone=" + SharedPreferencesUtil.getUserPhone())
                .addHeader("Cookie", "password=" + SharedPreferencesUtil.getUserPwd())
                .addHeader("Cookie", "app_version=" + Constant.getVersionName())
                .addHeader("Cookie", "deviceType=androidApp")
                .addHeader("Cookie", "appName=xft")
                .addHeader("Cookie", "app_version="
                        + Util.getVerName(YhzxApplication.getInstance())).build();

	}

	// 根据文件名，推测文件类型
	private static String guessMimeType(String path) {
		// The JDK file-name map looks up the type by extension, and a name it does not know falls
		// back to a generic binary type.
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String contentTypeFor = fileNameMap.getContentTypeFor(path);
		if (contentTypeFor == null) {
			contentTypeFor = "application/octet-stream";
		}
		return contentTypeFor;
	}


    // 网络请求失败的统一处理
	private static void failureResponse(final Request request,
			final IOException e, final WtmHttpResultCallback<?> resultCallback) {
		// With a null callback the outcome is dropped and nothing is posted.
		if (resultCallback != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					resultCallback.onFailure(request, e);
				}
			});
		}
	}

	// 网络请求成功，统一处理
	private static void successResponse(final Response response,
			final WtmHttpResultCallback<?> resultCallback) throws IOException {
		if (resultCallback != null) {
			// The body is read on the OkHttp thread before posting, because body().string() does
			// network I/O and consumes the stream; only the finished String crosses to the Handler
			// thread.
			final String responseStr = response.body().string();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						// onFinish runs before parsing, so it fires for every delivered response,
						// whichever outcome follows.
						resultCallback.onFinish();
						resultCallback.onResponse(response.request()
                                        .urlString(), response.code(),
                                response.headers(), responseStr);
					} catch (Throwable e) {
						e.printStackTrace();
						// Only parse errors reach this point, since onSuccess catches its own
						// exceptions. The raw body goes to onPaySuccess, and then onFailed is
						// called.
						resultCallback.onPaySuccess(responseStr);

						resultCallback.onFailed();
					}

				}
			});
		}
	}

}
