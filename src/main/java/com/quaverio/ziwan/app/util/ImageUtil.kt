/*
 * Draws QR codes into bitmaps with ZXing and picks a file-type icon for an ImageView. The QR path
 * encodes content into a bit matrix at the requested pixel size, then copies it into an ARGB_8888
 * bitmap pixel by pixel.
 */
package com.quaverio.ziwan.app.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.quaverio.ziwan.R

/**
 * 二维码生成与文件类型图标
 */
object ImageUtil {

    /**
     * @param errorCorrectionLevel "L"/"M"/"Q"/"H"
     * @param margin 白边宽度（模块数）
     * @return 内容为空或生成失败时为 null
     */
    fun createQRCodeBitmap(
        content: String, width: Int, height: Int, characterSet: String,
        errorCorrectionLevel: String, margin: String, colorBlack: Int, colorWhite: Int
    ): Bitmap? {
        // Empty content or a non-positive size returns null before ZXing is called.
        if (content.isEmpty() || width <= 0 || height <= 0) return null
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to characterSet,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.valueOf(errorCorrectionLevel),
                EncodeHintType.MARGIN to margin
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // Pixel i lies at column i % width and row i / width, so with width 100, i = 250 reads
            // matrix cell (50, 2).
            val pixels = IntArray(width * height) { i ->
                if (matrix.get(i % width, i / width)) colorBlack else colorWhite
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }

    /** 按文件名的类型显示图标；id 为云盘文件 id（或 md5），done 为传输是否完成，图标都不依赖它们 */
    fun setImageForFileType(imageView: ImageView, fileName: String, id: String, done: Boolean = false) {
        imageView.setImageResource(
            when (FileTypeUtils.getFileType(fileName)) {
                FileType.IMAGE -> R.drawable.ic_file
                FileType.VIDEO -> R.drawable.ic_video
                FileType.AUDIO -> R.drawable.ic_audio
                FileType.DOCUMENT -> R.drawable.ic_txt
                // Archives whose names end in ".apk", in any letter case, get the APK icon, and
                // other archives get the zip icon.
                FileType.ARCHIVE -> if (fileName.endsWith(".apk", true)) R.drawable.ic_apk else R.drawable.ic_zip
                else -> R.drawable.ic_file
            }
        )
    }
}
