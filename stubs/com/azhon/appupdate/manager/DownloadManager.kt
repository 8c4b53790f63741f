// Stand-in for AppUpdate (com.azhon.appupdate), not served by Maven Central: only the members this app calls.
// It really downloads the file at apkUrl (HttpURLConnection on a background thread) into the app's
// cache dir under apkName and reports start/progress/done/error to the listener on the main thread.
// No notification and no update dialog: the app drives its own row and install prompt.
package com.azhon.appupdate.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DownloadManager private constructor(private val builder: Builder) {

    class Builder(activity: Activity) {
        internal val context = activity.applicationContext
        internal var apkUrl = ""
        internal var apkName = "update.apk"
        internal var smallIcon = -1
        internal var apkVersionCode = Int.MIN_VALUE
        internal var apkVersionName = ""
        internal var apkSize = ""
        internal var forcedUpgrade = false
        internal var apkDescription = ""
        internal var listener: OnDownloadListener? = null

        fun apkUrl(url: String) = apply { apkUrl = url }
        fun apkName(name: String) = apply { apkName = name }
        fun smallIcon(icon: Int) = apply { smallIcon = icon }
        fun apkVersionCode(code: Int) = apply { apkVersionCode = code }
        fun apkVersionName(name: String) = apply { apkVersionName = name }
        fun apkSize(size: String) = apply { apkSize = size }
        fun forcedUpgrade(force: Boolean) = apply { forcedUpgrade = force }
        fun apkDescription(text: String) = apply { apkDescription = text }
        fun onDownloadListener(l: OnDownloadListener) = apply { listener = l }

        fun build(): DownloadManager {
            Constant.AUTHORITIES = context.packageName + ".fileProvider"
            return DownloadManager(this)
        }
    }

    private val main = Handler(Looper.getMainLooper())

    /** Starts the download; returns at once. */
    fun download() {
        val l = builder.listener
        val target = File(builder.context.externalCacheDir ?: builder.context.cacheDir, builder.apkName)
        main.post { l?.start() }
        Thread({
            try {
                val conn = URL(builder.apkUrl).openConnection() as HttpURLConnection
                conn.connectTimeout = 15_000
                conn.readTimeout = 30_000
                if (conn.responseCode !in 200..299) throw IllegalStateException("HTTP " + conn.responseCode + " for " + builder.apkUrl)
                val max = conn.contentLength
                target.parentFile?.mkdirs()
                var done = 0
                conn.inputStream.use { input ->
                    target.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            val progress = done
                            main.post { l?.downloading(max, progress) }
                        }
                    }
                }
                conn.disconnect()
                main.post { l?.done(target) }
            } catch (e: Throwable) {
                target.delete()
                main.post { l?.error(e) }
            }
        }, "appupdate-download").start()
    }
}
