/*
 * Hands a payment request to the given strategy's pay method, passing the activity, the payment
 * info typed to that strategy, and the callback unchanged.
 */
package com.dorlenia.easypaysdk;

import android.app.Activity;

import com.dorlenia.easypaysdk.base.IPayCallback;
import com.dorlenia.easypaysdk.base.IPayInfo;
import com.dorlenia.easypaysdk.base.IPayStrategy;

public class EasyPay {

	/**
	 * 第三方支付: 按传入的支付策略发起支付
	 */
	public static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo,
			IPayCallback reporter) {
		strategy.pay(activity, payInfo, reporter);
	}

}
