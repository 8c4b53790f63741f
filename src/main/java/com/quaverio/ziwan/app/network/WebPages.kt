package com.quaverio.ziwan.app.network

import android.net.Uri

/**
 * The web pages the app opens go through the "ziwan.server" setting like its API hosts: with the
 * setting, a page keeps its path and query on that server; without it the URL stays as given.
 */
fun webPage(url: String): String {
    val server = System.getProperty("ziwan.server") ?: return url
    val uri = Uri.parse(url)
    if (uri.scheme != "http" && uri.scheme != "https") return url
    return server.trimEnd('/') + (uri.encodedPath ?: "/") + (uri.encodedQuery?.let { "?$it" } ?: "")
}
