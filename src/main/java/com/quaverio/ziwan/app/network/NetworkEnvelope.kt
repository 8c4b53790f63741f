package com.quaverio.ziwan.app.network

/**
 * 统一响应数据包（内部统一网络响应结构）
 *
 * @param code 返回码，0/200 表示成功
 * @param message 提示消息
 * @param data 实际业务数据
 * @param raw 原始响应对象
 */

data class NetworkEnvelope<T>(
    val code: Int,
    val message: String,
    val data: T?,
    val raw: Any? = null
)
