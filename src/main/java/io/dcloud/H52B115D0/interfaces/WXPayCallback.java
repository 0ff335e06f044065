/*
 * Reports a payment outcome: success with no data, or failure with a message.
 */
package io.dcloud.H52B115D0.interfaces;

public interface WXPayCallback {

	void onSuccess();

	void onFailed(String message);
}
