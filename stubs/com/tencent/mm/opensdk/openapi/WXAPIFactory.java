// Stand-in for the WeChat OpenSDK (a billing service here). There is no WeChat app: sendReq answers
// on the main looper, to the handler last given to handleIntent, with a PayResp that is NOT paid
// (errCode -1). Only test code may set answerErrCode to 0 (paid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
  /** The errCode every payment gets; -1 = not paid. Tests only may change it. */
  public static volatile int answerErrCode = BaseResp.ErrCode.ERR_COMM;

  private WXAPIFactory() {
  }

  public static IWXAPI createWXAPI(Context context, String appId) {
    return new IWXAPI() {
      private IWXAPIEventHandler handler;

      @Override
      public boolean registerApp(String id) {
        return true;
      }

      @Override
      public boolean isWXAppInstalled() {
        return true;
      }

      @Override
      public boolean handleIntent(Intent intent, IWXAPIEventHandler h) {
        handler = h;
        return false;
      }

      @Override
      public boolean sendReq(BaseReq req) {
        final IWXAPIEventHandler h = handler;
        final PayResp resp = new PayResp();
        resp.errCode = answerErrCode;
        resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? "" : "未支付";
        resp.transaction = req.transaction;
        if (h != null) new Handler(Looper.getMainLooper()).post(() -> h.onResp(resp));
        return true;
      }
    };
  }
}
