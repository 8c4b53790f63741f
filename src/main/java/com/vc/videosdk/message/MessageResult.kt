package com.vc.videosdk.message

/** A reply read from the control channel; code 0 is success, data the reply's content. */
data class MessageResult(
    var request_id: String,
    var code: Int,
    var type: String,
    var message: String,
    var data: String
)
