// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by Maven Central:
// only the members this app calls. A request carrying the header "Domain-Name: <name>" is sent to
// the base URL registered for <name> (scheme, host, port, and the base URL's path put in front of
// the request's path); the header is removed.
package me.jessyan.retrofiturlmanager

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

class RetrofitUrlManager private constructor() {

    private val domains = ConcurrentHashMap<String, HttpUrl>()

    /** Runs first in the client: rewrites the URL of a request tagged with a domain name. */
    private val interceptor = Interceptor { chain -> chain.proceed(processRequest(chain.request())) }

    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    fun putDomain(domainName: String, domainUrl: String) {
        domains[domainName] = domainUrl.toHttpUrl()
    }

    fun processRequest(request: Request): Request {
        val name = request.header(DOMAIN_NAME) ?: return request
        val builder = request.newBuilder().removeHeader(DOMAIN_NAME)
        val base = domains[name] ?: return builder.build()
        return builder.url(rebase(base, request.url)).build()
    }

    private fun rebase(base: HttpUrl, url: HttpUrl): HttpUrl =
        url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(base.encodedPath.trimEnd('/') + url.encodedPath)
            .build()

    companion object {
        const val DOMAIN_NAME = "Domain-Name"

        private val INSTANCE by lazy { RetrofitUrlManager() }

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = INSTANCE
    }
}
