// Stand-in for the WeChat OpenSDK (a billing service here): only the members EasyPay's WXPay uses.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
  public String prepayId, returnKey, extData;
}
