/*
 * While the device is offline, this returns a local 503 response instead of calling the network,
 * and shows a toast.
 */
package com.quaverio.ziwan.app.network

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 网络检查拦截器
 * 在发起请求前检查网络是否可用
 */
class NetworkCheckInterceptor : Interceptor {
    
    private companion object {
        private const val OFFLINE_MSG = "网络连接不可用,请检查网络设置"
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable()) {
            // 在主线程显示Toast
            Handler(Looper.getMainLooper()).post {
                ToastUtils.showShort(OFFLINE_MSG)
            }
            
            // Builds a synthetic response with a JSON msg body; Retrofit then handles the 503 as a
            // non-successful HTTP response.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(503)
                .message(OFFLINE_MSG)
                .body("""{"msg":"$OFFLINE_MSG"}""".toResponseBody(null))
                .build()
        }
        
        return chain.proceed(chain.request())
    }
}
