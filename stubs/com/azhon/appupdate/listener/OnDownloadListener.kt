// Stand-in for AppUpdate (com.azhon.appupdate), not served by Maven Central: only the members this app calls.
package com.azhon.appupdate.listener

import java.io.File

/** Download progress, called on the main thread. */
interface OnDownloadListener {
    fun start()
    fun downloading(max: Int, progress: Int)
    fun done(apk: File)
    fun cancel()
    fun error(e: Throwable)
}
