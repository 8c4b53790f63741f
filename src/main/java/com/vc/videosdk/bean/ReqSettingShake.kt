package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqSettingShake(var value: Int)
