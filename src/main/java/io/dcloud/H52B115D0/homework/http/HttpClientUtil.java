/*
 * Static helpers that send one-off requests through HttpClient and report the reply in logs or
 * toasts. testApi posts camera-detail fields to a fixed path, testPostHttp posts paging and filter
 * fields to a path the caller gives, and testGetHttp sends a GET to Constant.kBase_url plus a
 * path. In each callback a failure shows the server's reMsg as a toast.
 */
package io.dcloud.H52B115D0.homework.http;

import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;

public class HttpClientUtil {
    /**
     * Each argument becomes a form parameter under its own name, all passed as given.
     */
    public static void testApi(String jxtSchoolId, String url, String cameraName, String isScenic, String memberId, String isSchoolManager,
                               String img, String videoSource, String isVideoFree, String jxtStudentId, String isSchoolTeacher) {
        RequestParams params = new RequestParams();
        params.add("jxtSchoolId", jxtSchoolId);

        params.add("url", url);
        params.add("cameraName", cameraName);
        params.add("isScenic", isScenic);
        params.add("memberId", memberId);
        params.add("isSchoolManager", isSchoolManager);
        params.add("img", img);
        params.add("videoSource", videoSource);

        params.add("isVideoFree", isVideoFree);
        params.add("jxtStudentId", jxtStudentId);
        params.add("isSchoolTeacher", isSchoolTeacher);
        // The path is passed without Constant.kBase_url, unlike the URL that testGetHttp builds.
        HttpClient.post("/jxt/phone/cameraDetail.html", params, new HttpClient.WtmHttpResultCallback<String>() {
            @Override
            public void onSuccessTrue(int code, Headers headers, String data) {
                ELog.d(data);
                ToasUtil.showLong(data);
            }

            @Override
            public void onPaySuccess(String data) {
                // Runs the base handling first, then logs and shows the payload.
                super.onPaySuccess(data);
                ELog.d(data);
                ToasUtil.showLong(data);
            }

            @Override
            public void onSuccessFalse(int code, Headers headers, String data, String reMsg) {
                ToasUtil.showLong(reMsg);
            }
        });
    }

    public static void testPostHttp(String apiUrl, int pageNo, String policeStationId, String type, int status) {
        RequestParams params = new RequestParams();
        // The int fields are sent as strings: pageNo 2 becomes "2", and status is converted the
        // same way.
        params.add("pageNo", pageNo + "");
        params.add("policeStationId", policeStationId);
        params.add("type", type);
        params.add("status", status + "");
        HttpClient.post(apiUrl, params, new HttpClient.WtmHttpResultCallback<String>() {
            @Override
            public void onSuccessTrue(int code, Headers headers, String data) {
                // Success is only logged at error level, with the station id and URL as a prefix
                // so runs can be told apart.
                ELog.e(policeStationId + "..url:" + apiUrl + ".onSuccessTrue....:" + data);
            }

            @Override
            public void onPaySuccess(String data) {
                super.onPaySuccess(data);
                ELog.e(policeStationId + ":..url:" + apiUrl + ":onPaySuccess....:" + data);
            }

            @Override
            public void onSuccessFalse(int code, Headers headers, String data, String reMsg) {
                ToasUtil.showLong(reMsg);
            }
        });
    }

    public static void testGetHttp(String apiUrl) {
        // apiUrl is appended directly, so it has to supply any separator that follows
        // Constant.kBase_url.
        HttpClient.get(Constant.kBase_url + apiUrl, new HttpClient.WtmHttpResultCallback<String>() {
            @Override
            public void onSuccessTrue(int code, Headers headers, String data) {
                ELog.e(apiUrl + "..onSuccessTrue....:" + data);
            }

            @Override
            public void onPaySuccess(String data) {
                super.onPaySuccess(data);
                ELog.e(apiUrl + "..onPaySuccess....:" + data);
            }

            @Override
            public void onSuccessFalse(int code, Headers headers, String data, String reMsg) {
                ToasUtil.showLong(reMsg);
            }
        });
    }
}
