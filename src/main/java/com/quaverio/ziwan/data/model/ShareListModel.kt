package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

/**
 * selected is mutable state starting false; len defaults to 0.
 */
data class ShareListModel(
    @SerializedName("CreateTime") val createTime: String = "",
    @SerializedName("SPath") val sPath: String,
    @SerializedName("SKey") val sKey: String,
    @SerializedName("ExpireTime") val expireTime: String,
    @SerializedName("Id") var id: String = "",
    @SerializedName("Name") var name: String = "",
    @SerializedName("Len") var len: Long = 0L,
    var selected: Boolean = false
)
