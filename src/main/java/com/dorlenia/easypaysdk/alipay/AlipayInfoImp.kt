package com.dorlenia.easypaysdk.alipay

import com.dorlenia.easypaysdk.base.IPayInfo

/**
 * 支付宝支付信息类
 */
class AlipayInfoImp : IPayInfo {
    /**
     * 支付宝请求的数据
     */
    var orderInfo: String? = null
}
