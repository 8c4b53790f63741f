package com.vc.videosdk.keyboard

import com.alibaba.fastjson.annotation.JSONField

/** The client's identity, sent over the data channel once it opens ("clientInfo"). */
data class DeviceInfoBean(
    @JSONField(name = "type") var type: String,
    @JSONField(name = "sdk_version") var ver: String,
    @JSONField(name = "user_identity") var deviceId: String,
    @JSONField(name = "user_ip") var ip: String
)
