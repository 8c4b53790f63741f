package com.dorlenia.easypaysdk.wechatpay.wxpay;

import android.app.Activity;

import com.dorlenia.easypaysdk.base.IPayCallback;
import com.dorlenia.easypaysdk.base.IPayStrategy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付 (单例): 发起支付后, 微信客户端的结果经 IWXAPIEventHandler.onResp 回到这里
 */
public class WXPay implements IPayStrategy<WXPayInfoImp>, IWXAPIEventHandler {

	/** 未安装微信 */
	public static final int NO_OR_LOW_WX = 1;

	private static WXPay mWXPay;
	private IWXAPI mWXApi;
	private IPayCallback sPayCallback;

	private WXPay() {
	}

	public static WXPay getInstance() {
		if (mWXPay == null) {
			synchronized (WXPay.class) {
				if (mWXPay == null) {
					mWXPay = new WXPay();
				}
			}
		}
		return mWXPay;
	}

	@Override
	public void pay(Activity activity, WXPayInfoImp payInfo, IPayCallback payCallback) {
		sPayCallback = payCallback;
		mWXApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppid());
		mWXApi.registerApp(payInfo.getAppid());
		if (!mWXApi.isWXAppInstalled()) {
			if (payCallback != null) {
				payCallback.failed(NO_OR_LOW_WX, "未安装微信或微信版本过低");
			}
			sPayCallback = null;
			return;
		}

		PayReq req = new PayReq();
		req.appId = payInfo.getAppid();
		req.partnerId = payInfo.getPartnerid();
		req.prepayId = payInfo.getPrepayId();
		req.packageValue = payInfo.getPackageValue();
		req.nonceStr = payInfo.getNonceStr();
		req.timeStamp = payInfo.getTimestamp();
		req.sign = payInfo.getSign();
		// 微信的回应交给本类 (onResp)
		mWXApi.handleIntent(activity.getIntent(), this);
		mWXApi.sendReq(req);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		onResp(resp.errCode, resp.errStr);
	}

	/**
	 * 支付结果: 0 成功, -2 用户取消, 其余失败
	 */
	public void onResp(int errorCode, String errorMsg) {
		IPayCallback callback = sPayCallback;
		sPayCallback = null;
		if (callback == null) return;
		if (errorCode == BaseResp.ErrCode.ERR_OK) {
			callback.success();
		} else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			callback.cancel();
		} else {
			callback.failed(errorCode, errorMsg == null || errorMsg.isEmpty() ? "支付失败" : errorMsg);
		}
	}
}
