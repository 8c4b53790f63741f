package com.vc.videosdk.message

/** A request over the control channel: its id, its type, its payload and how long to wait (ms). */
data class MessageInfo(
    var request_id: String,
    var type: String,
    var data: Any,
    var timeout: Int
)
