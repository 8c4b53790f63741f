package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Stock of one model (catalogue) in one area; isChecked is the local selection.
 */
data class Store(
    @SerializedName("AreaCata") val areaCata: String,
    @SerializedName("AreaId") val areaId: String,
    @SerializedName("AreaName") val areaName: String,
    val catalogue: String,
    @SerializedName("Nums") val nums: Int,
    var isChecked: Boolean = false
)
