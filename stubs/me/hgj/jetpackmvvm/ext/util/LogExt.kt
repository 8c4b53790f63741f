// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.ext.util

import android.util.Log

/** Whether loge() writes to the log. */
var jetpackMvvmLog = true

/** Logs this string at error level (when jetpackMvvmLog is on). */
fun String.loge(tag: String = "JetpackMvvm") {
    if (jetpackMvvmLog) Log.e(tag, this)
}
