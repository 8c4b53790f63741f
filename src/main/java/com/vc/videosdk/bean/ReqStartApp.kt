package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqStartApp(var package_name: String)
