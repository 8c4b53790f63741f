// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.util

import android.content.Intent
import android.os.Bundle

/** The extra [key], or [defaultValue] when it is missing or of another type than the default. */
fun <T> Intent.get(key: String, defaultValue: T? = null): T? = extras.get(key, defaultValue)

/** The value for [key], or [defaultValue] when it is missing or of another type than the default. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Bundle?.get(key: String, defaultValue: T? = null): T? {
    val value = this?.get(key) ?: return defaultValue
    if (defaultValue != null && !defaultValue.javaClass.isInstance(value)) return defaultValue
    return value as T
}
