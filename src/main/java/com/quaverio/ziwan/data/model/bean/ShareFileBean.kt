package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * One file of a share; selected is the local check state in the share lists.
 */
data class ShareFileBean(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Len") val len: Long,
    var selected: Boolean = false
)
