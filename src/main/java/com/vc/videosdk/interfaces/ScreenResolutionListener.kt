/*
 * Callback that delivers the device's screen width and height, with a message, for one request id.
 */
package com.vc.videosdk.interfaces

/**
 * desc: 安卓设备分辩率大小
 */
interface ScreenResolutionListener {

    fun onResult(
        width: Int,
        height: Int,
        message: String,
        requestId: String
    )
}
