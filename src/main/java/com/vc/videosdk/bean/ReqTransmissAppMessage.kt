package com.vc.videosdk.bean

/** A message passed through to an app on the cloud phone. */
data class ReqTransmissAppMessage(var package_name: String, var message: String)
