package com.vc.videosdk.utils

import com.vc.videosdk.interfaces.FileOperatorListener

/**
 * File transfers with a device over its control channel. Like VcOperateManager's device-side
 * calls, a transfer answers "not connected" until the control channel is brought in.
 */
class VcFileUtil private constructor() {

    fun downloadScreenshotFile(path: String, token: String, ip: String, server: String, listener: FileOperatorListener) {
        listener.onFail("not connected", "")
    }

    companion object {
        private val INSTANCE = VcFileUtil()

        @JvmStatic
        fun getInstance(): VcFileUtil = INSTANCE
    }
}
