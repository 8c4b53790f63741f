package com.vc.videosdk.bean

/** Virtual location of the cloud phone, as text. */
data class ReqVirtualLocation(var longitude: String, var latitude: String)
