/*
 * Reads the Settings.Secure ANDROID_ID through the app-wide context, giving an empty string when
 * the system returns null.
 */
package com.quaverio.ziwan.app.util

import android.annotation.SuppressLint
import android.provider.Settings
import me.hgj.jetpackmvvm.base.appContext

/**
 * 设备标识
 */
object DeviceIdUtil {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
