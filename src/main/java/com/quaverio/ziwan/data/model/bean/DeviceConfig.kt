package com.quaverio.ziwan.data.model.bean

/**
 * isChecked is the only mutable field and starts false; every other field is fixed at
 * construction.
 */
data class DeviceConfig(
    val catename: String,
    val Size: String,
    val catalogue: String,
    val Dpi: String,
    val Mem: String,
    val Flash: String,
    val Cpu: String,
    val Sys: String,
    val Name: String,
    val Virtual: Boolean,
    val Icon: String,
    val IconActive: String,
    val CataIcon: String,
    val CataIconActive: String,
    val IconImg: String,
    var isChecked: Boolean = false,
    val areas: Map<String, String>
)
