package com.quaverio.ziwan.data.model.cloud

import android.graphics.drawable.Drawable

/**
 * 本机应用（或 Download 中的 apk）的信息；isSelected 为列表中的勾选状态
 */
data class AppInfo(
    val appName: String,
    val appIcon: Drawable?,
    val apkPath: String,
    val packageName: String,
    val versionName: String = "",
    val appSize: Long = 0,
    var isSelected: Boolean = false
)
