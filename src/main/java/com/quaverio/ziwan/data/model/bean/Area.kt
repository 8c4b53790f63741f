package com.quaverio.ziwan.data.model.bean

/**
 * Only isChecked is mutable, so selection can be toggled in place.
 */
data class Area(
    val AreaCata: String,
    val AreaId: Int,
    val AreaName: String,
    val Nums: Int,
    val room_id: Int,
    var isChecked: Boolean
)
