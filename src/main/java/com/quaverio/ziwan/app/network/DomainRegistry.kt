/*
 * Supplies the ordered base URLs a host may be served from.
 */
package com.quaverio.ziwan.app.network

import okhttp3.HttpUrl

interface DomainRegistry {
    fun candidatesFor(host: String): List<HttpUrl>
}
