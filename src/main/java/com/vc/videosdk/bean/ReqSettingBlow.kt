package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqSettingBlow(var value: Int)
