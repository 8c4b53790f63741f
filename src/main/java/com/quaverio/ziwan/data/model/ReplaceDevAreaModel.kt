package com.quaverio.ziwan.data.model

import com.quaverio.ziwan.data.AreaStyle

/**
 * canSelect and style are mutable state, starting unselectable and Unselected.
 */
data class ReplaceDevAreaModel(
    val AreaId: String,
    val AreaName: String,
    var canSelect: Boolean = false,
    var style: AreaStyle = AreaStyle.Unselected
)
