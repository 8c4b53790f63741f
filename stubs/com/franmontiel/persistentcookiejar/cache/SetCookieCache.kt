// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served by Maven Central: only the members this app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** Cookies held in memory. */
interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
    fun clear()
}

/** A CookieCache in which a new cookie replaces one with the same name, domain, path and flags. */
class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            val key = identity(cookie)
            this.cookies.remove(key)
            this.cookies[key] = cookie
        }
    }

    override fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    companion object {
        internal fun identity(c: Cookie) = "${c.name}|${c.domain}|${c.path}|${c.secure}|${c.hostOnly}"
    }
}
