/*
 * Gson fills this area record from capitalized JSON keys; room_id maps by its own field name, and
 * isChecked alone is mutable.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class Area(
    @SerializedName("AreaCata") val areaCata: String,
    @SerializedName("AreaId") val areaId: Int,
    @SerializedName("AreaName") val areaName: String,
    @SerializedName("Nums") val nums: Int,
    val room_id: Int,
    var isChecked: Boolean
)
