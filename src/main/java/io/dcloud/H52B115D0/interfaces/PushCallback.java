package io.dcloud.H52B115D0.interfaces;

import io.dcloud.H52B115D0.baidupush.PushModel;
import io.dcloud.H52B115D0.baidupush.PushRequest;

/**
 * Request and response may both be null; check statu before reading the response.
 */
public interface PushCallback {
	
	/**
	 * 当前的请求是哪个请求，请求的消息体是什么，有可能是null，如果是bindServer请求，会带一个requestCode的参数（用来区分绑定还是解绑）<br/>
	 * 当前的请求的响应消息是什么,有可能是null<br/>
	 * 当前请求的状态码: 1:请求发送成功,完成请求的发送; <br/> -51:请求未发送，未建立正确的TCP长连接; <br/> -52:请求未发送，队列满;<br/> 请求超时 <br/> -54:Socket链接已断开;<br/>
	 * @param request
	 * @param response
	 * @param statu
	 */
	void onRequestCallback(PushRequest request, PushModel response, int statu);
}
