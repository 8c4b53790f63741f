package com.vc.videosdk.bean

/** Screenshot request: JPEG quality (1-100); disable true keeps the picture out of the phone's gallery. */
data class ReqScreenShot(var quality: Int, var disable: Boolean)
