package com.vc.videosdk.interfaces

/** Called once the quality config request has ended, whatever its outcome. */
interface GetQualityConfigListener {
    fun onFinish()
}
