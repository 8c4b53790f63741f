package com.vc.videosdk.custom

/** Result of a device-side operation sent over the control channel. */
interface OperatorListener {
    fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String)
}
