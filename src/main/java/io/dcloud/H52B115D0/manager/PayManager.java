/*
 * Starts payments and maps payment results back to a WXPayCallback. wxPay hands the request and
 * the callback to WXApiUtil, built with the request's app id. onActivityResult reads the
 * pay_result extra and reports to mPayCallback either success or a failure carrying the localized
 * failed or cancel string.
 */
package io.dcloud.H52B115D0.manager;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.interfaces.WXPayCallback;
import io.dcloud.H52B115D0.json.WXPayRequestData;
import io.dcloud.H52B115D0.share.WXApiUtil;

public class PayManager extends BasePayManager {

	private Activity mActivity;

	private WXPayCallback mPayCallback;

	private final String mMode = "00";

	public PayManager(Activity activity) {
		this.mActivity = activity;
	}

	public void wxPay(WXPayRequestData requestData, WXPayCallback callback) {
		new WXApiUtil(mActivity, requestData.getAppid()).sendPayReq(requestData, callback);
	}

	public void unionPay(String tn, WXPayCallback callback) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without result data nothing is reported.
		if (data == null) {
			return;
		}
		/**
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String result = data.getExtras().getString("pay_result");
		// The comparison ignores case; any value other than success, fail or cancel is ignored.
		if (result.equalsIgnoreCase("success")) {
			if (mPayCallback != null) {
				mPayCallback.onSuccess();
			}
		} else if (result.equalsIgnoreCase("fail")) {
			if (mPayCallback != null) {
				mPayCallback.onFailed(mActivity.getString(R.string.s_pay_failed));
			}
		} else if (result.equalsIgnoreCase("cancel")) {
			if (mPayCallback != null) {
				mPayCallback.onFailed(mActivity.getString(R.string.s_pay_cancel));
			}
		}
	}
}
