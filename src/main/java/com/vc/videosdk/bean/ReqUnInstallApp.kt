package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqUnInstallApp(var package_name: String)
