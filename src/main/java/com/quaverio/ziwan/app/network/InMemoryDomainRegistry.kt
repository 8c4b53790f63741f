/*
 * Builds a map from host name to failover base URLs once, from the pools ApiService provides. Each
 * pool entry is normalized to a base URL. Every host in a pool gets the whole pool's deduplicated
 * list, in pool order. Hosts found in no pool get a single https candidate for themselves.
 */
package com.quaverio.ziwan.app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * 默认池来自 [ApiService.domainUrlPoolsForFailover]。
 * 同一池内的多个 BASE 合并为其中每个主机名的 candidates，供故障切换真正换线。
 */
class InMemoryDomainRegistry private constructor(
    private val hostCandidates: Map<String, List<HttpUrl>>
) : DomainRegistry {
    override fun candidatesFor(host: String): List<HttpUrl> {
        val candidates = hostCandidates[host]?.takeIf { it.isNotEmpty() }
        // A single-entry list makes the interceptor pass the request through without failover.
        return candidates ?: listOf("https://$host/".toHttpUrl())
    }

    companion object {
        fun create(): InMemoryDomainRegistry = InMemoryDomainRegistry(expandPoolsToHostMap(defaultBusinessPools()))

        private fun defaultBusinessPools(): Map<String, List<String>> =
            ApiService.domainUrlPoolsForFailover()

        /** 将每个池内的 BASE 合并为其各主机名的 candidate 列表，去重且保持顺序。 */
        private fun expandPoolsToHostMap(pools: Map<String, List<String>>): Map<String, List<HttpUrl>> {
            val map = mutableMapOf<String, MutableList<HttpUrl>>()
            pools.values.forEach { rawUrls ->
                val base = rawUrls.mapNotNull { it.toBaseUrlOrNull() }
                val normalized = base.distinctBy { it.normalizedEndpointKey() }
                if (normalized.isEmpty()) return@forEach
                normalized.forEach { url ->
                    val list = map.getOrPut(url.host) { mutableListOf() }
                    normalized.forEach { u ->
                        if (list.none { it.normalizedEndpointKey() == u.normalizedEndpointKey() }) {
                            list.add(u)
                        }
                    }
                }
            }
            return map
        }

        private fun String.toBaseUrlOrNull(): HttpUrl? = runCatching {
            val normalized = when {
                // Bare hosts get https. Strings that fail to parse yield null through runCatching
                // and are dropped.
                startsWith("https://") || startsWith("http://") -> this
                else -> "https://$this"
            }
            val withSlash = if (normalized.endsWith("/")) normalized else "$normalized/"
            withSlash.toHttpUrl()
        }.getOrNull()
    }
}
