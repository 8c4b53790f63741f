package com.quaverio.ziwan.data.model.bean.tencent

/**
 * Destructuring follows declaration order, so reordering these properties changes what each
 * componentN returns.
 */
data class TencentDevInfo(
    val ADBStatus: Int,
    val OnlineStatus: Int,
    val PowerStatus: Int,
    val SSHStatus: Int,
    val StreamStatus: Int,
    val UpgradeStatus: Int,
    val id: String,
    val ip: String,
    val server:String,
    val shebeiid: Long,
    val IdcUser:String,
)
