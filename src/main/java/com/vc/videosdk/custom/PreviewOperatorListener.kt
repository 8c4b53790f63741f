package com.vc.videosdk.custom

import android.graphics.Bitmap

/** Result of a preview start, then the preview frames. */
interface PreviewOperatorListener {
    fun operatorResult(requestId: String, instanceId: String, code: Int, type: String, message: String)
    fun previewData(bitmap: Bitmap)
}
