package com.vc.videosdk.xlog

import android.util.Log

/** The operate SDK's log: one tag, debug and error lines to logcat. */
object XLogUtil {
    private const val TAG = "VcSdk"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
