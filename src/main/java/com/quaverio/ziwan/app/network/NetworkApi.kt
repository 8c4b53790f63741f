/*
 * Configures the shared OkHttp and Retrofit setup: the base class passes its builders to the two
 * overrides. The HTTP client gets a disk cache, persistent cookies, interceptors, timeouts and
 * connection retry. Retrofit gets a Gson converter with custom response parsing. Application
 * interceptors run in the order they are added, so the network check can answer an offline request
 * before headers or domain failover are applied. A single instance comes from the synchronized
 * lazy singleton, so every client it builds shares one cookie jar.
 */
package com.quaverio.ziwan.app.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.quaverio.ziwan.app.network.converter.DynamicResponseTypeAdapterFactory
import com.quaverio.ziwan.data.model.bean.ApiResponse
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class NetworkApi : BaseNetworkApi() {

    companion object {
        val instance: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
        
        // 信任所有证书的TrustManager
        private val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = arrayOf()
        })
    }


    /**
     * SetCookieCache holds cookies in memory, and SharedPrefsCookiePersistor writes them to
     * SharedPreferences, so sessions survive an app restart.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.apply {
            // The response cache is capped at 10 × 1024 × 1024 = 10,485,760 bytes, stored in the
            // app cache directory.
            cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10 * 1024 * 1024))
            cookieJar(cookieJar)
            
            // ✅ 网络检查
            addInterceptor(NetworkCheckInterceptor())
            
            // ✅ 自定义请求头
            addInterceptor(MyHeadInterceptor())
            
            // ✅ 域名故障转移
            addInterceptor(DomainFailoverInterceptor())
            
            // ✅ 缓存
            addInterceptor(CacheInterceptor())
            
            // ✅ 超时
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            
            // ✅ 重试
            retryOnConnectionFailure(true)
        }
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // ApiResponse is parsed by ApiResponseDeserializer, and the dynamic type adapter factory
        // is registered for the other types Gson meets.
        return builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(ApiResponse::class.java, ApiResponseDeserializer())
                    .registerTypeAdapterFactory(DynamicResponseTypeAdapterFactory())
                    .create()
            )
        )
    }
}
