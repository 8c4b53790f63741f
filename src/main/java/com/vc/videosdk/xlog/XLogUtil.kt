package com.vc.videosdk.xlog

import android.util.Log

/**
 * 视频 SDK 的日志工具：按级别写入 Android 日志，标签固定为 XLog
 */
object XLogUtil {
    private const val TAG = "XLog"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
