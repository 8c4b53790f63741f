package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * copy() is shallow, so the copy shares the same mutable files list.
 */
data class ShareFile(
    @SerializedName("UserName") val userName: String,
    @SerializedName("SPath") val sPath: String,
    @SerializedName("SKey") val sKey: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("ExpireTime") val expireTime: String,
    @SerializedName("Files") val files: ArrayList<ShareFileBean>
)
