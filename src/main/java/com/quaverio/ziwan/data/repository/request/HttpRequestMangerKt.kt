/*
 * Shares one HttpRequestManger, created on first read under a synchronized lazy lock.
 */
@file:JvmName("HttpRequestMangerKt")

package com.quaverio.ziwan.data.repository.request

import kotlin.LazyThreadSafetyMode

val HttpRequestCoroutine: HttpRequestManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ HttpRequestManger()}
