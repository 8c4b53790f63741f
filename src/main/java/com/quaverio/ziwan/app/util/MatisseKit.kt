/*
 * Launches the Matisse picker from a fragment with image MIME types and the camera option on, and
 * the result arrives under requestCode.
 */
package com.quaverio.ziwan.app.util

import androidx.fragment.app.Fragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * 图片选择（Matisse）：选一张图片或拍照，结果回到 fragment 的 onActivityResult(requestCode)，用 Matisse.obtainResult 取出
 */
object MatisseKit {

    /** authority 为拍照保存用的 FileProvider，照片存到公共相册目录 */
    fun matisseOperateInFragment(fragment: Fragment, requestCode: Int, authority: String) {
        Matisse.from(fragment)
            .choose(MimeType.ofImage())
            .capture(true)
            .captureStrategy(CaptureStrategy(true, authority))
            .forResult(requestCode)
    }
}
