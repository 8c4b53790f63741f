package com.vc.videosdk.interfaces

/** Result of a setting sent over the control channel. */
interface StreamOperatorListener {
    fun onCallback(isSuccess: Boolean, message: String, requestId: String)
}
