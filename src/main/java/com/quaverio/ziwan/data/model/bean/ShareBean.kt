package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Two shares compare equal only when both sPath and sKey match.
 */
data class ShareBean(
    @SerializedName("SPath") val sPath: String,
    @SerializedName("SKey") val sKey: String
)
