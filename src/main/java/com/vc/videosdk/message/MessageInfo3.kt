package com.vc.videosdk.message

/** A request over the control channel that carries no payload. */
data class MessageInfo3(
    var request_id: String,
    var type: String,
    var timeout: Int
)
