// Stand-in for Android Upload Service 4 (net.gotev.uploadservice), not served by Maven Central:
// only the members this app calls. The app never starts an upload through it; initialize() just
// records the settings.
package net.gotev.uploadservice

import android.app.Application

object UploadServiceConfig {
    private var app: Application? = null

    /** Notification channel that upload notifications would use. */
    var defaultNotificationChannel: String? = null
        private set

    var isDebug: Boolean = false
        private set

    val isInitialized: Boolean
        get() = app != null

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        app = context
        this.defaultNotificationChannel = defaultNotificationChannel
        isDebug = debug
    }
}
