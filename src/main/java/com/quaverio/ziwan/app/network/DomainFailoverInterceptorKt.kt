package com.quaverio.ziwan.app.network

import okhttp3.HttpUrl

/** 域名唯一标识：scheme + host + port，用于故障切换与选路比较。 */
internal fun HttpUrl.endpointKey(): String = "${scheme.lowercase()}://${host.lowercase()}:$port"
