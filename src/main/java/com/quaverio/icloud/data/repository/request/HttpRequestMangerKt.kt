/*
 * Exposes one shared HttpRequestManger as a top-level property, and JvmName sets the class name
 * Java callers use to reach it.
 */
@file:JvmName("HttpRequestMangerKt")

package com.quaverio.icloud.data.repository.request

/**
 * SYNCHRONIZED makes concurrent first reads construct only one instance.
 */
val HttpRequestCoroutine by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ HttpRequestManger() }
