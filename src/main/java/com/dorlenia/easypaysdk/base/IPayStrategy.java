package com.dorlenia.easypaysdk.base;

import android.app.Activity;

/**
 * 支付策略: 一种支付方式, 用它的支付信息发起支付, 结果回调给 payCallback
 */
public interface IPayStrategy<T extends IPayInfo> {
	void pay(Activity activity, T payInfo, IPayCallback payCallback);
}
