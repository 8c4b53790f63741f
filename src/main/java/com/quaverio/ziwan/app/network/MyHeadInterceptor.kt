/*
 * Adds client headers to every outgoing request before passing it down the chain. The headers are
 * a User-Agent chosen by URL, OS and device fields, and cache and client IP headers. intercept
 * copies the request into one builder and calls the setters in turn. Each uses header(), so a
 * later step would replace an earlier value under the same name. An Exception from any step or
 * from proceed is printed and then rethrown, so the caller still sees the failure.
 */
package com.quaverio.ziwan.app.network

import android.os.Build
import com.quaverio.ziwan.app.util.DeviceIdUtil
import me.hgj.jetpackmvvm.network.NetworkUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()

        // 创建一个新的请求构建器，基于原始请求
        val requestBuilder = originalRequest.newBuilder()

        try {
            // 设置User-Agent
            setUserAgent(requestBuilder, url)
            
            // 设置设备信息头
            setDeviceHeaders(requestBuilder)
            
            // 设置通用头信息
            setCommonHeaders(requestBuilder, url)
            
            // 设置腾讯特定头信息
            setTencentHeaders(requestBuilder, url)

            // 使用修改后的请求继续调用
            return chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 设置User-Agent
     */
    private fun setUserAgent(requestBuilder: Request.Builder, url: String) {
        // This is a substring match on the full URL string. A URL containing the default domain,
        // or the login domain's checktoken2 path, gets the ZiwanFileClient prefix. Every other URL
        // gets ZiwanClient. Both are followed by the Android ID.
        val userAgent = if (url.contains(ApiService._DEFAULT_DOMAIN) || 
                          url.contains("${ApiService.LOGIN_DOMAIN}api/checktoken2")) {
            "ZiwanFileClient/${DeviceIdUtil.getAndroidId()}"
        } else {
            "ZiwanClient/${DeviceIdUtil.getAndroidId()}"
        }
        requestBuilder.header("User-Agent", userAgent)
    }

    /**
     * 设置设备信息头
     */
    private fun setDeviceHeaders(requestBuilder: Request.Builder) {
        // OkHttp's header() throws IllegalArgumentException for a value with non-ASCII characters.
        // Values are therefore reduced to the characters OkHttp accepts before they are set.
        val osVersion = Build.VERSION.RELEASE
        requestBuilder.header("phoneVersion", asciiHeaderValue(osVersion))
        val manufacturer = Build.BRAND
        requestBuilder.header("phoneBrand", asciiHeaderValue(manufacturer))
        val model = Build.MODEL
        requestBuilder.header("phoneModel", asciiHeaderValue(model))
    }

    /**
     * Keeps only tab and printable ASCII from 0x20 to 0x7E and drops every other character. A
     * model name mixing Chinese and Latin text keeps only its ASCII part, and a value with no
     * ASCII at all becomes an empty string.
     */
    private fun asciiHeaderValue(value: String): String =
        value.filter { it == '\t' || it in '\u0020'..'\u007e' }

    /**
     * 设置通用头信息
     */
    private fun setCommonHeaders(requestBuilder: Request.Builder, url: String) {
        requestBuilder
            .header("Cache-Control", "no-cache")
        requestBuilder.header("ClientIp", NetworkUtil.getLocalIpAddress())
    }

    /**
     * 设置腾讯特定头信息
     */
    private fun setTencentHeaders(requestBuilder: Request.Builder, url: String) {
        if (url.contains(ApiService.TENCENT_HOST_URL)) {
            requestBuilder.apply {
                addHeader("ak", "YOUR_TENCENT_AK")
                addHeader("version", "1")
                addHeader("sign", "123456")
            }
        }
    }
}
