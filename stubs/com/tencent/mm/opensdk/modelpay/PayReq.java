// Stand-in for the WeChat OpenSDK (a billing service here): only the members EasyPay's WXPay uses.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
  public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
