package com.quaverio.ziwan.data.model.bean

import java.util.ArrayList

/**
 * copy() is shallow, so the copy shares the same mutable Files list.
 */
data class ShareFile(
    val UserName: String,
    val SPath: String,
    val SKey: String,
    val CreateTime: String,
    val ExpireTime: String,
    val Files: ArrayList<ShareFileBean>
)
