@file:JvmName("NetworkEnvelopeKt")

package com.quaverio.ziwan.app.network

import com.quaverio.ziwan.data.model.ResultData
import com.quaverio.ziwan.data.model.bean.ApiResponse
import com.quaverio.ziwan.data.model.bean.GeneralResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * 将 [ApiResponse] 转换为 [NetworkEnvelope]。
 */
fun <T> com.quaverio.ziwan.data.model.bean.ApiResponse<T>.toEnvelope(): NetworkEnvelope<T> =
    NetworkEnvelope(code, msg, data, raw = this)

/**
 * 将 [GeneralResponse] 转换为 [NetworkEnvelope]。
 * 支持字符串、列表、对象等多种 msg 形式。
 */
fun <T> com.quaverio.ziwan.data.model.bean.GeneralResponse<T>.toEnvelope(): NetworkEnvelope<T> {
    // msg may come in several shapes. A list is joined with commas, e.g. ["a","b"] becomes "a,b",
    // and null becomes "".
    val msgText = when (val m = msg) {
        is String -> m
        is List<*> -> m.joinToString(",")
        null -> ""
        else -> m.toString()
    }
    return NetworkEnvelope(code, msgText, data, raw = this)
}

/**
 * 将 [ResultData] 转换为 [NetworkEnvelope]。
 */
fun <T> com.quaverio.ziwan.data.model.ResultData<T>.toEnvelope(): NetworkEnvelope<T> =
    NetworkEnvelope(status, message, data, raw = this)

/**
 * 将任意返回体视为成功包装
 */
fun <T> T.toEnvelopeAsRawSuccess(): NetworkEnvelope<T> =
    NetworkEnvelope(code = 0, message = "OK", data = this, raw = this)

/**
 * 将 [NetworkEnvelope] 转换为统一的 [NetworkResult]。
 * 默认成功码 {0, 200}。
 */
fun <T> NetworkEnvelope<T>.toResult(successCodes: Set<Int> = setOf(0, 200)): NetworkResult<T> =
    if (code in successCodes) NetworkResult.Success(this)
    else NetworkResult.Failure(NetworkError(code, message))

/**
 * 统一的安全网络调用封装：
 * - 兼容 [ApiResponse]、[GeneralResponse]、[ResultData]。
 * - 捕获异常并转为标准错误结构。
 *
 * @param block 网络请求主体，返回任意类型（泛型T）。
 * @return [NetworkResult] 成功或失败结果对象
 */
suspend fun <T> safeApiCall(block: suspend () -> T): NetworkResult<Any?> {
    // Every Throwable from block except cancellation is caught and mapped to a Failure;
    // cancellation propagates to the caller.
    return try {
        val resp = block()
        // Known wrappers use their own code and message. Any other value counts as success with
        // code 0.
        val env: NetworkEnvelope<*> = when (resp) {
            is com.quaverio.ziwan.data.model.bean.ApiResponse<*> -> resp.toEnvelope()
            is com.quaverio.ziwan.data.model.bean.GeneralResponse<*> -> resp.toEnvelope()
            is com.quaverio.ziwan.data.model.ResultData<*> -> resp.toEnvelope()
            else -> resp.toEnvelopeAsRawSuccess()
        }
        // Only codes 0 and 200 succeed. For example, a wrapper with code 401 becomes Failure(401,
        // its message).
        env.toResult()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        NetworkResult.Failure(NetworkErrorMapper.fromThrowable(t))
    }
}
