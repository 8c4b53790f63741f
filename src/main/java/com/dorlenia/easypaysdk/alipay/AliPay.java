package com.dorlenia.easypaysdk.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dorlenia.easypaysdk.base.IPayCallback;
import com.dorlenia.easypaysdk.base.IPayStrategy;

import java.util.Map;

/**
 * 支付宝支付: PayTask 是阻塞调用, 在子线程执行, 结果回到主线程
 */
public class AliPay implements IPayStrategy<AlipayInfoImp> {

	/** 支付成功 */
	private static final String PAY_OK = "9000";
	/** 正在处理中, 支付结果未知 */
	private static final String PAY_WAIT_CONFIRM = "8000";
	/** 用户中途取消 */
	private static final String PAY_CANCEL = "6001";

	@Override
	public void pay(final Activity activity, final AlipayInfoImp payInfo, final IPayCallback payCallback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			PayTask task = new PayTask(activity);
			final Map<String, String> result = task.payV2(payInfo.getOrderInfo(), true);
			main.post(() -> {
				if (payCallback == null) return;
				String status = result == null ? null : result.get("resultStatus");
				String memo = result == null ? null : result.get("memo");
				if (TextUtils.equals(status, PAY_OK)) {
					payCallback.success();
				} else if (TextUtils.equals(status, PAY_CANCEL)) {
					payCallback.cancel();
				} else if (TextUtils.equals(status, PAY_WAIT_CONFIRM)) {
					payCallback.failed(8000, "支付结果确认中");
				} else {
					int code;
					try {
						code = Integer.parseInt(status);
					} catch (NumberFormatException e) {
						code = -1;
					}
					payCallback.failed(code, TextUtils.isEmpty(memo) ? "支付失败" : memo);
				}
			});
		}, "alipay").start();
	}
}
