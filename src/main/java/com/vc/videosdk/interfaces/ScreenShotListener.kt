package com.vc.videosdk.interfaces

/** A screenshot taken on the cloud phone and downloaded to [filePath]. */
interface ScreenShotListener {
    fun onResult(isSuccess: Boolean, message: String, requestId: String, filePath: String)
}
