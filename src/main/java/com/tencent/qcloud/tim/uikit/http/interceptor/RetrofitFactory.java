/*
 * Lazily builds one Retrofit service for JackFrameApi that combines a Gson converter, an RxJava2
 * call adapter and an OkHttp client with a cookie jar and a header interceptor. getInstance is
 * synchronized, so concurrent first callers still share one instance. Cookie values are read again
 * for every request, so a later login or logout reaches requests without the client being rebuilt.
 */
package com.tencent.qcloud.tim.uikit.http.interceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qcloud.tim.uikit.http.Constant;
import com.tencent.qcloud.tim.uikit.http.JackFrameApi;

import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The IM module's API (JackFrameApi) on the school server (Constant.kBase_url). Like the app's own
 * factory, every request carries the signed-in user's cellphone and password cookies, the app
 * version, device type and app name, and an empty token header.
 */
public class RetrofitFactory {
    /**
     * Seconds, used for both connect and read timeouts; the write timeout keeps OkHttp's default.
     */
    private static final long TIMEOUT = 30;
    private static JackFrameApi sApi;

    public static synchronized JackFrameApi getInstance() {
        if (sApi == null) {
            // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended
            // when missing: a base ending in "api" becomes "api/".
            sApi = new Retrofit.Builder()
                    .baseUrl(Constant.kBase_url.endsWith("/") ? Constant.kBase_url : Constant.kBase_url + "/")
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient())
                    .build()
                    .create(JackFrameApi.class);
        }
        return sApi;
    }

    private static OkHttpClient httpClient() {
        return new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    // Left empty, so cookies the server sets are dropped and every request carries
                    // only the five built below.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // A new list is built on each request, so the current stored phone and
                        // password are always the ones sent.
                        List<Cookie> cookies = new ArrayList<>();
                        cookies.add(cookie(url, "cellphone", SharedPreferencesUtil.getUserPhone()));
                        cookies.add(cookie(url, "password", SharedPreferencesUtil.getUserPwd()));
                        cookies.add(cookie(url, "app_version", Constant.getVersionName()));
                        cookies.add(cookie(url, "deviceType", "androidApp"));
                        cookies.add(cookie(url, "appName", "xft"));
                        return cookies;
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("token", "");
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Binds each cookie to the exact host of the request; OkHttp's Cookie.Builder rejects a null
     * value, so a missing phone or password goes out as an empty value.
     */
    private static Cookie cookie(HttpUrl url, String name, String value) {
        return new Cookie.Builder().hostOnlyDomain(url.host()).name(name).value(value == null ? "" : value).build();
    }

    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out, and IDENTITY
     * keeps JSON keys equal to Java field names, so head_img maps to "head_img".
     */
    private static Gson buildGson() {
        return new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
    }
}
