/*
 * Groups a list of devices under a category name together with one Pro.
 */
package com.quaverio.ziwan.data.model

import com.quaverio.ziwan.data.model.bean.Pro

data class RenewerDevice(
    val cateName: String,
    val devices: MutableList<Device>,
    val pro: Pro,
)
