/*
 * An icon entry keyed by function code, with its own title and icon for the checked state.
 */
package com.quaverio.ziwan.data.model

class IconItem(
    val funcCode: Int,
    val iconResId: Int,
    val title: String,
    var checked: Boolean = false,
    var titleChecked: String = "",
    val iconCheckedResId: Int = -1
)
