package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds only an id and a name, both required with no defaults.
 */
data class ShareModel(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String
)
