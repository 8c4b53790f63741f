package com.quaverio.ziwan.data.model

/**
 * Only isChecked is mutable, so selection can change without copying the model.
 */
data class ExperienceModel(
    val catalogue: String,
    var isChecked: Boolean,
    val isVirtual: Boolean,
    val price: Double,
    val Dpi: String,
    val Mem: String,
    val Flash: String,
    val Cpu: String
)
