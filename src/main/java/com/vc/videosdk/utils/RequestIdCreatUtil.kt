package com.vc.videosdk.utils

import java.util.UUID

/** Ids that tie a control-channel reply to its request. */
object RequestIdCreatUtil {
    @JvmStatic
    fun creatId(): String = UUID.randomUUID().toString().replace("-", "")
}
