/*
 * Gson fills this device-description record from JSON, mapping capitalized keys such as "Size" and
 * "IconImg" onto lowercase properties through @SerializedName, while catename, catalogue and areas
 * match keys by their own names; isChecked is the only mutable property, starting false so it can
 * be toggled after parsing.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class DeviceConfig(
    val catename: String,
    @SerializedName("Size") val size: String,
    val catalogue: String,
    @SerializedName("Dpi") val dpi: String,
    @SerializedName("Mem") val mem: String,
    @SerializedName("Flash") val flash: String,
    @SerializedName("Cpu") val cpu: String,
    @SerializedName("Sys") val sys: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Virtual") val virtual: Boolean,
    @SerializedName("Icon") val icon: String,
    @SerializedName("IconActive") val iconActive: String,
    @SerializedName("CataIcon") val cataIcon: String,
    @SerializedName("CataIconActive") val cataIconActive: String,
    @SerializedName("IconImg") val iconImg: String,
    var isChecked: Boolean = false,
    val areas: Map<String, String>
)
