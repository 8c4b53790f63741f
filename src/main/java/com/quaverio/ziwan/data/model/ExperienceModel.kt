/*
 * A checkable entry with a price and specs; Gson maps the JSON keys Dpi, Mem, Flash and Cpu onto
 * the lowercase fields.
 */
package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

data class ExperienceModel(
    val catalogue: String,
    var isChecked: Boolean,
    val isVirtual: Boolean,
    val price: Double,
    @SerializedName("Dpi") val dpi: String,
    @SerializedName("Mem") val mem: String,
    @SerializedName("Flash") val flash: String,
    @SerializedName("Cpu") val cpu: String
)
