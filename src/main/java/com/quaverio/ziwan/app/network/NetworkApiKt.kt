/*
 * Lazily creates the app-wide ApiService once, bound to the default domain.
 */
@file:JvmName("NetworkApiKt")

package com.quaverio.ziwan.app.network

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.instance.getApi(ApiService::class.java, ApiService._DEFAULT_DOMAIN)
}
