// Stand-in for the WeChat OpenSDK (a billing service here): only the members EasyPay's WXPay uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
  public String transaction;
}
