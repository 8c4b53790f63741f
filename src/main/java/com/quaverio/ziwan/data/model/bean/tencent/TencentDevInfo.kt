/*
 * Maps a device status record from JSON via Gson: the six status codes and IdcUser come from
 * capitalized keys, while id, ip, server and shebeiid use their own property names.
 */
package com.quaverio.ziwan.data.model.bean.tencent

import com.google.gson.annotations.SerializedName

data class TencentDevInfo(
    @SerializedName("ADBStatus") val aDBStatus: Int,
    @SerializedName("OnlineStatus") val onlineStatus: Int,
    @SerializedName("PowerStatus") val powerStatus: Int,
    @SerializedName("SSHStatus") val sSHStatus: Int,
    @SerializedName("StreamStatus") val streamStatus: Int,
    @SerializedName("UpgradeStatus") val upgradeStatus: Int,
    val id: String,
    val ip: String,
    val server:String,
    val shebeiid: Long,
    @SerializedName("IdcUser") val idcUser:String,
)
