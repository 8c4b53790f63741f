/*
 * Translates exceptions from network calls into NetworkError values carrying a code, a user
 * message, a retry flag and the cause.
 */
package com.quaverio.ziwan.app.network

import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 网络错误统一映射器：
 * - 将 Retrofit / OkHttp / IOException / Http 错误转为统一错误模型
 */
object NetworkErrorMapper {
    fun fromThrowable(t: Throwable): NetworkError {
        // The three IOException subclasses must come before the IOException branch, which would
        // otherwise catch them first. Anything unmatched gets -9999.
        return when (t) {
            is SocketTimeoutException -> NetworkError(-1001, "请求超时，请稍后重试", retriable = true, cause = t)
            is UnknownHostException -> NetworkError(-1002, "无法解析服务器地址", retriable = true, cause = t)
            is ConnectException -> NetworkError(-1003, "连接服务器失败", retriable = true, cause = t)
            is java.io.IOException -> NetworkError(-1004, "网络异常，请检查网络", retriable = true, cause = t)
            is HttpException -> {
                val code = t.code()
                // For example, a 404 response with reason phrase "Not Found" yields code 404 and
                // message "HTTP 404 Not Found".
                val msg = "HTTP ${code} ${t.message()}"
                NetworkError(code, msg, retriable = false, cause = t)
            }
            else -> NetworkError(-9999, t.message ?: "未知错误", cause = t)
        }
    }
}
