package com.vc.videosdk.interfaces

/** Progress and outcome of a file moved to or from the cloud phone. */
interface FileOperatorListener {
    fun onSuccess(message: String, requestId: String, filePath: String)
    fun onFail(message: String, requestId: String)
    fun onProgress(progressValue: Int)
}
