package com.vc.videosdk.xlog

import android.util.Log

/** The SDK's log: every line under one tag, so the whole SDK can be followed in logcat. */
object XLogUtil {
    private const val TAG = "VcVideoSdk"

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
