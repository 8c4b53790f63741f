package com.vc.videosdk.bean

/** Payload of a control-channel request. */
data class ReqSubscribeTopic(var topic: String)
