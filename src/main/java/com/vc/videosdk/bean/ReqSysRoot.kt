package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqSysRoot(var root: Int)
