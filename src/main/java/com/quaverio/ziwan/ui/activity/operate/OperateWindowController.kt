package com.quaverio.ziwan.ui.activity.operate

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 操作页窗口与系统栏控制。
 */
interface OperateWindowController {
    /**
     * 绑定 Activity 运行时窗口上下文。
     */
    fun attach(activity: Activity)

    /**
     * 进入操作页全屏状态。
     */
    fun enterOperateFullScreen(activity: Activity)

    /**
     * 获取操作页单一 insets 控制入口。
     */
    fun getInsetsController(): WindowInsetsControllerCompat

    /**
     * 注册键盘隐藏监听。
     */
    fun registerKeyboardHideListener(activity: Activity, onKeyboardHidden: () -> Unit)

    /**
     * 释放窗口监听与全屏标记。
     */
    fun releaseOperateWindow(activity: Activity)
}
