/*
 * Base for request callbacks that turn the raw response string into T. The final two-argument
 * onSuccess and onFailure run parseJSON on the message and pass the result on to the abstract
 * three-argument forms.
 */
package io.dcloud.H52B115D0.interfaces;

public abstract class OnRequestCallback<T> {

	public abstract
	T parseJSON(String response);

	public abstract
	void onSuccess(int action, String message, T data);

	public abstract
	void onFailure(int action, String message, T data);

	public
	void onFinish() {
	};

	public final
	void onSuccess(int action, String message) {
		onSuccess(action, message, parseJSON(message));
	}

	public final
	void onFailure(int action, String message) {
		onFailure(action, message, parseJSON(message));
	}
}
