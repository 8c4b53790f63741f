/*
 * A mutable file record in which every field except uri and uuid has a default.
 */
package com.quaverio.ziwan.data.model

import android.net.Uri

data class FileModel(
    var uri: Uri?,
    var fileSize: Long = 0,
    var fileMD5: String = "",
    var fileName: String = "",
    var uuid: String,
    var offset: Long = 0,
    var filePath: String = ""
)
