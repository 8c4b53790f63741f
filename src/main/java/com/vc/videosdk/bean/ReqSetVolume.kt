/*
 * Request data pairing a stream type with a volume percentage.
 */
package com.vc.videosdk.bean

data class ReqSetVolume(
    var stream_type: Int,
    var percentage: Int
)
