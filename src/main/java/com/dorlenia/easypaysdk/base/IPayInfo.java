package com.dorlenia.easypaysdk.base;

/**
 * 支付信息: 每种支付方式的下单数据
 */
public interface IPayInfo {
}
