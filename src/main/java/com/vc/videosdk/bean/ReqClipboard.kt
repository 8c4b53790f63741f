package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqClipboard(var content: String)
