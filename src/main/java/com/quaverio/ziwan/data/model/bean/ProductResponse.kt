/*
 * Holds a JSON object parsed by Gson, whose five keys each map to one DeviceConfig.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("Android9")
    val android9: DeviceConfig,
    @SerializedName("Android13-T7")
    val android13T7: DeviceConfig,
    @SerializedName("Android13-T8")
    val android13T8: DeviceConfig,
    @SerializedName("Android13")
    val android13: DeviceConfig,
    @SerializedName("VIP")
    val vip: DeviceConfig
)
