/*
 * Holds one installed app's label, icon, APK path, upload name and selection flag.
 */
package com.quaverio.ziwan.data.model

import android.graphics.drawable.Drawable

data class AppInfo(
    val appName: String,
    val appIcon: Drawable,
    val apkPath: String,
    val apkName: String,
    var selected: Boolean = false
)
