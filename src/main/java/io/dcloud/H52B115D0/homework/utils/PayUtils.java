package io.dcloud.H52B115D0.homework.utils;

import android.app.Activity;

import com.google.gson.Gson;

import io.dcloud.H52B115D0.interfaces.WXPayCallback;
import io.dcloud.H52B115D0.json.WXPayRequestData;
import io.dcloud.H52B115D0.manager.PayManager;
import io.dcloud.H52B115D0.util.ToasUtil;

/**
 * Hands a WeChat order from the server (the raw JSON of app/wxpay/getWXPay_android.html) to the
 * app's WeChat payment.
 */
public class PayUtils {

    public static void toWxPay(Activity activity, String json) {
        WXPayRequestData data = new Gson().fromJson(json, WXPayRequestData.class);
        new PayManager(activity).wxPay(data, new WXPayCallback() {
            @Override
            public void onSuccess() {
                ToasUtil.showLong("支付成功");
            }

            @Override
            public void onFailed(String message) {
                ToasUtil.showLong(message);
            }
        });
    }
}
