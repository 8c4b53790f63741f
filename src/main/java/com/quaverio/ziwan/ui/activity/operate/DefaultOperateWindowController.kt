/*
 * Controls the activity window while a device is being operated. It hides or shows the system
 * bars, switches cutout handling, and registers or removes a soft-keyboard listener. attach must
 * run before any other call.
 */
package com.quaverio.ziwan.ui.activity.operate

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.KeyboardUtils

class DefaultOperateWindowController : OperateWindowController {
    /**
     * Reading this before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var _insets: WindowInsetsControllerCompat

    override fun getInsetsController(): WindowInsetsControllerCompat = _insets

    override fun attach(activity: Activity) {
        _insets = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    }

    override fun enterOperateFullScreen(activity: Activity) {
        _insets.hide(WindowInsetsCompat.Type.systemBars())
        // The bars stay hidden, and a swipe shows them only for a short time.
        _insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Cutout modes exist from API 28, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    override fun releaseOperateWindow(activity: Activity) {
        _insets.show(WindowInsetsCompat.Type.systemBars())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }

        // Drops the listener that registerKeyboardHideListener added, so releasing stops the hide
        // callbacks.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
    }

    override fun registerKeyboardHideListener(activity: Activity, onKeyboardHidden: () -> Unit) {
        // The listener reports keyboard height; zero or less counts as hidden.
        KeyboardUtils.registerSoftInputChangedListener(activity.window) { height ->
            if (height <= 0) {
                onKeyboardHidden()
            }
        }
    }
}
