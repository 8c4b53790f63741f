/*
 * Holds an area parsed from AreaId and AreaName, with mutable canSelect and style that can change
 * after parsing.
 */
package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

import com.quaverio.ziwan.data.AreaStyle

data class ReplaceDevAreaModel(
    @SerializedName("AreaId") val areaId: String,
    @SerializedName("AreaName") val areaName: String,
    var canSelect: Boolean = false,
    var style: AreaStyle = AreaStyle.Unselected
)
