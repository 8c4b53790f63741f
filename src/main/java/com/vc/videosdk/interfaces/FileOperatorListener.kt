package com.vc.videosdk.interfaces

/** Progress and result of a file moved over the control channel. */
interface FileOperatorListener {
    fun onSuccess(msg: String, requestId: String, file: String)
    fun onFail(msg: String, requestId: String)
    fun onProgress(progress: Int)
}
