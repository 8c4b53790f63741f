/*
 * Returns the display-cutout insets of an activity's decor view, read through the compat insets
 * API.
 */
package com.quaverio.ziwan.app.util

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 屏幕安全区：刘海（挖孔）区域的内边距，窗口尚未得到 insets 时为 0
 */
object SafeAreaHelper {
    fun getSafeArea(activity: Activity): Insets =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.displayCutout()) ?: Insets.NONE
}
