/*
 * Builds one shared Retrofit implementation of JackFrameApi when the class loads and hands it out
 * through getInstance. Each request passes through an OkHttp client whose cookie jar attaches
 * phone, password, version and device cookies. It then goes through an interceptor that adds a
 * token header, and then through a BASIC logging interceptor that writes to ELog. Replies are
 * decoded by a Gson that keeps field names as they are and writes nulls. RxJava2 call adapters let
 * API methods return Observables for BaseObserver subclasses.
 */
package io.dcloud.H52B115D0.homework.http.interceptor;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.homework.http.JackFrameApi;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static final String BASE_URL = Constant.kBase_url;

    /**
     * Built during static initialization, so the first use of RetrofitFactory creates the client.
     * Retrofit rejects a base URL whose path does not end in '/', and that would fail class
     * loading with ExceptionInInitializerError.
     */
    private static JackFrameApi jackFrameApi = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getHttpClient().build())
            .build()
            .create(JackFrameApi.class);

    /**
     * A compile-time constant, so its value 30 is already in place when jackFrameApi, declared
     * above, calls getHttpClient during class initialization.
     */
    private static final long TIMEOUT = 30;

    private static OkHttpClient.Builder getHttpClient() {
        return new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    // Keyed by the full request URL, so a later put for the same URL replaces the
                    // earlier list.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url, cookies);
                    }
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // The cookies are rebuilt on every request from the currently stored
                        // phone, password and app version, so changes take effect on the next
                        // call. Cookie.Builder throws on a null value or one with leading or
                        // trailing spaces, so these values must be non-null and trimmed.
                        // hostOnlyDomain ties each cookie to the exact request host.
                        List<Cookie> mCookies = new ArrayList<>();
                        Cookie cookie1 = new Cookie.Builder()
                                .hostOnlyDomain(url.host())
                                .name("cellphone")
                                .value(SharedPreferencesUtil.getUserPhone()).build();
                        Cookie cookie2 = new Cookie.Builder()
                                .hostOnlyDomain(url.host())
                                .name("password")
                                .value(SharedPreferencesUtil.getUserPwd()).build();
                        Cookie cookie3 = new Cookie.Builder()
                                .hostOnlyDomain(url.host())
                                .name("app_version")
                                .value(Constant.getVersionName()).build();
                        Cookie cookie4 = new Cookie.Builder()
                                .hostOnlyDomain(url.host())
                                .name("deviceType")
                                .value("androidApp").build();
                        Cookie cookie5 = new Cookie.Builder()
                                .hostOnlyDomain(url.host())
                                .name("appName")
                                .value("xft").build();
                        mCookies.add(cookie1);
                        mCookies.add(cookie2);
                        mCookies.add(cookie3);
                        mCookies.add(cookie4);
                        mCookies.add(cookie5);
                        //找回密码和注销账号时带上会话Cookie
                        if ((url.url().getPath().contains("getRetrievePassword.html") || url.url().getPath().contains("phoneLoginReg/cancellation")) && !TextUtils.isEmpty(YhzxApplication.JSESSIONID)) {
                            Cookie cookie6 = new Cookie.Builder()
                                    .hostOnlyDomain(url.host())
                                    .name("JSESSIONID")
                                    .value(YhzxApplication.JSESSIONID).build();
                            mCookies.add(cookie6);
                        }
                        return mCookies;
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // newBuilder copies the original request, so its URL, method and body are
                        // unchanged. addHeader appends rather than replaces, so an existing token
                        // header would be sent twice.
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("token", "");
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        ELog.d(message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Returns the same instance on every call; it is created once along with the class, so there
     * is no lazy setup or locking here.
     */
    public static JackFrameApi getInstance() {
        return jackFrameApi;
    }


    /**
     * 创建Gson
     */
    private static Gson buildGson() {
        // This Gson both decodes replies and encodes request bodies. serializeNulls only affects
        // encoding: null fields are written as JSON null instead of being dropped.
        return new GsonBuilder()
                .serializeNulls()//数据为null时，也需解析
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)//若有@SerializedName注解，以注解为准；若无，则以变量名为准
                .create();
    }
}
