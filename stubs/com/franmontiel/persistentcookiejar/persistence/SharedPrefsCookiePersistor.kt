// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served by Maven Central: only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

/** Stores cookies across restarts. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>
    fun saveAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
    fun clear()
}

/**
 * Keeps each cookie as its Set-Cookie text in the SharedPreferences file "CookiePersistence",
 * keyed by scheme, domain, path and name.
 */
class SharedPrefsCookiePersistor(private val prefs: SharedPreferences) : CookiePersistor {

    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        val text = value as? String ?: return@mapNotNull null
        val url = text.substringBefore('\n')
        val setCookie = text.substringAfter('\n')
        Cookie.parse(HttpUrl.Builder().scheme(url.substringBefore("://"))
            .host(url.substringAfter("://")).build(), setCookie)
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.putString(key(cookie), origin(cookie) + "\n" + cookie.toString())
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    private fun origin(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain

    private fun key(c: Cookie) = origin(c) + c.path + "|" + c.name
}
