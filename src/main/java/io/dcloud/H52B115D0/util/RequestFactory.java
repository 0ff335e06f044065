/*
 * Reports the push client id and member id to the server in a one-way POST. Both success and
 * failure callbacks are empty, so the outcome is neither shown nor retried.
 */
package io.dcloud.H52B115D0.util;

import android.text.TextUtils;

import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.json.BaseJSONObject;

public class RequestFactory {


    /**
     * 上传推送token
     */
    public static void uploadPushToken(String clientId, String memberId) {
        // A null or empty clientId sends nothing, while memberId is not checked and may be sent as
        // null.
        if (TextUtils.isEmpty(clientId))
            return;

        RequestParams params = new RequestParams();
        params.add("clientId", clientId);
        params.add("memberId", memberId);
        HttpClient.post("/phoneLoginReg/updatePushInfoForAndroid.html", params, new HttpClient.WtmHttpResultCallback<BaseJSONObject>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, BaseJSONObject response) {
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String errorMsg, BaseJSONObject response) {
            }

        });
    }
}
