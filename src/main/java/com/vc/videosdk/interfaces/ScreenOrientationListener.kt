package com.vc.videosdk.interfaces

/** The cloud phone's screen orientation. */
interface ScreenOrientationListener {
    fun onResult(orientation: Int, message: String, requestId: String)
}
