package com.quaverio.ziwan.app.network

/**
 * 网络错误信息结构
 * @param retriable 是否可重试
 */
data class NetworkError(
    val code: Int,
    val message: String,
    val retriable: Boolean = false,
    val cause: Throwable? = null
)
