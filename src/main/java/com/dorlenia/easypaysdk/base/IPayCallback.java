package com.dorlenia.easypaysdk.base;

/**
 * 支付结果回调, 在主线程调用
 */
public interface IPayCallback {
	void success();

	void failed(int code, String message);

	void cancel();
}
