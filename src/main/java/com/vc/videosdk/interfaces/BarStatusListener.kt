package com.vc.videosdk.interfaces

/** Whether the cloud phone's status and navigation bars are hidden (-1 failure). */
interface BarStatusListener {
    fun onResult(status: Int, message: String, requestId: String)
}
