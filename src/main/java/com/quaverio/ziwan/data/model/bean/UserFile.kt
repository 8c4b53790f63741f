/*
 * Maps one user file from capitalized JSON keys; only selected is mutable, so it can be toggled
 * after parsing.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class UserFile(
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("Len") val len: Long,
    @SerializedName("Name") val name: String,
    @SerializedName("Size") val size: Long,
    @SerializedName("Id") val id: String,
    var selected: Boolean = false
)
