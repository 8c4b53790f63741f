package com.quaverio.ziwan.app.network

import okhttp3.HttpUrl

/**
 * One shared registry, built once on first access from any thread.
 */
val domainRegistry: DomainRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    InMemoryDomainRegistry.create()
}

/** 归一化后的 endpoint key，用于去重与 url 判重（scheme + host + port）。 */
internal fun HttpUrl.normalizedEndpointKey(): String =
    "${scheme.lowercase()}://${host.lowercase()}:$port"
