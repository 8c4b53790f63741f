/*
 * Retries a request against other endpoints (scheme, host, port) that the registry lists for its
 * host. Each attempt picks the first untried candidate whose cool-down has passed, rewrites the
 * URL, and records success or failure per endpoint key. Endpoint state lives in a
 * ConcurrentHashMap shared by every call through this interceptor. Three failures without an
 * intervening success open a 30-second cool-down, and a success resets it. Non-idempotent methods
 * are retried only after connect or unknown-host errors.
 */
package com.quaverio.ziwan.app.network

import com.blankj.utilcode.util.LogUtils

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DomainFailoverInterceptor(
    private val registry: DomainRegistry = domainRegistry
) : Interceptor {
    private data class HostState(
        var failCount: Int = 0,
        var openUntilMs: Long = 0L
    )

    private val endpointStates = ConcurrentHashMap<String, HostState>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val host = originalRequest.url.host
        // 获取该域名的候选地址
        val candidates = registry.candidatesFor(host).distinct()
        /**
         * With at most one candidate there is nothing to fail over to, so the request passes
         * through unchanged.
         */
        if (candidates.size <= 1) {
            // 候选不多于1个走原有逻辑
            return chain.proceed(originalRequest)
        }

        /**
         * Example: 2 candidates give 2 attempts, while 6 candidates are capped at 4.
         */
        val maxAttempts = minOf(MAX_ATTEMPTS_CAP, candidates.size.coerceAtLeast(2))
        /**
         * POST and PATCH are not in this set, so their 408 or 5xx responses are returned without
         * retry.
         */
        val idempotent = originalRequest.method in setOf("GET", "HEAD", "OPTIONS", "PUT", "DELETE")
        var lastError: Throwable? = null
        val attemptedKeys = linkedSetOf<String>()

        repeat(maxAttempts) {
            val available = candidates.filter { it.endpointKey() !in attemptedKeys }
            // This leaves only the current iteration. Once every candidate has been tried, the
            // remaining iterations do nothing and control reaches the exhaustion handling.
            val selected = selectHealthyEndpoint(available) ?: return@repeat
            val selectedKey = selected.endpointKey()
            attemptedKeys += selectedKey

            val newRequest = rebuildUrl(originalRequest, selected)
            try {
                val response = chain.proceed(newRequest)
                if (response.isSuccessful || !shouldRetryByCode(response.code)) {
                    onSuccess(selectedKey)
                    return response
                }
                if (!idempotent) {
                    onFailure(selectedKey, "http_${response.code}")
                    return response
                }
                // The discarded response is closed before the next attempt so its connection is
                // released.
                response.close()
                onFailure(selectedKey, "http_${response.code}")
            } catch (t: Throwable) {
                lastError = t
                if (chain.call().isCanceled() || isOkHttpCanceledIoException(t)) {
                    throw t
                }
                if (!shouldRetryByThrowable(t)) throw t
                onFailure(selectedKey, t.javaClass.simpleName)
                // For non-idempotent methods, only connect and unknown-host failures move on to
                // another endpoint, since in those cases the request was not sent.
                if (!idempotent && t !is ConnectException && t !is UnknownHostException) throw t
            }
        }

        val error = lastError
        if (error != null && (chain.call().isCanceled() || isOkHttpCanceledIoException(error))) {
            throw error
        }
        /**
         * Reached when every attempt failed with a retryable error or a retryable response. The
         * last exception recorded, if any, becomes the cause.
         */
        throw IOException("Domain failover exhausted for host=$host", error)
    }

    private fun shouldRetryByThrowable(t: Throwable): Boolean {
        // 不要把取消当作链路失败触发域名拉黑。
        if (isOkHttpCanceledIoException(t)) return false
        return when {
            // TLS errors are rethrown at once, and the endpoint is not marked as failed.
            t is SSLPeerUnverifiedException || t is SSLHandshakeException || t is SSLException -> false
            t is ConnectException || t is SocketTimeoutException || t is UnknownHostException -> true
            t is InterruptedIOException -> true
            // Any other IOException, including timeouts, counts as a retryable link failure.
            t is IOException -> true
            else -> false
        }
    }

    private fun isOkHttpCanceledIoException(t: Throwable): Boolean =
        t is IOException && "Canceled".equals(t.message, ignoreCase = true)

    private fun selectHealthyEndpoint(candidates: List<HttpUrl>): HttpUrl? {
        val now = System.currentTimeMillis()
        // If every remaining candidate is cooling down, the first one is still tried instead of
        // giving up.
        return candidates.firstOrNull { endpoint ->
            val state = endpointStates[endpoint.endpointKey()]
            state == null || state.openUntilMs <= now
        } ?: candidates.firstOrNull()
    }

    private fun onSuccess(endpointKey: String) {
        endpointStates.compute(endpointKey) { _, old ->
            (old ?: HostState()).also {
                it.failCount = 0
                it.openUntilMs = 0L
            }
        }
    }

    private fun onFailure(endpointKey: String, reason: String) {
        val now = System.currentTimeMillis()
        endpointStates.compute(endpointKey) { _, old ->
            val state = old ?: HostState()
            state.failCount += 1
            // Once the count reaches 3, each further failure moves the cool-down end to 30 seconds
            // past now.
            if (state.failCount >= FAIL_THRESHOLD) {
                state.openUntilMs = now + COOL_DOWN_MS
                LogUtils.wTag(TAG, "endpoint=$endpointKey open ${COOL_DOWN_MS}ms, reason=$reason")
            }
            state
        }
    }

    private fun rebuildUrl(request: Request, baseUrl: HttpUrl): Request {
        val oldUrl = request.url
        // Path, query and headers are kept in either case; only scheme, host and port change.
        if (oldUrl.scheme == baseUrl.scheme && oldUrl.host == baseUrl.host && oldUrl.port == baseUrl.port) {
            return request
        }
        val newUrl = oldUrl.newBuilder()
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
            .build()
        return request.newBuilder().url(newUrl).build()
    }

    private fun shouldRetryByCode(code: Int): Boolean =
        code == 408 || code in 500..599

    companion object {
        private const val TAG = "DomainFailover"
        private const val FAIL_THRESHOLD = 3
        private const val COOL_DOWN_MS = 30_000L
        private const val MAX_ATTEMPTS_CAP = 4
    }
}
