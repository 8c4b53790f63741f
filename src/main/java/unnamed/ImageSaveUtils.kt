/*
 * Downloads an image from a URL and saves it as a JPEG in the shared Pictures collection. The
 * download runs through Glide on an IO thread. On Android 10 and later the file is written through
 * a MediaStore insert; below that it is written directly and a media-scan broadcast is sent. All
 * work runs in this object's main-thread coroutine scope, and results go to the optional callback
 * on the main thread.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageSaveUtils {

    /**
     * Uses the Main dispatcher, so the catch in saveImageFromUrl reports on the main thread;
     * blocking work is moved to IO explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Both methods are called on the main thread. The error text is a prefixed exception message.
     */
    interface SaveCallback {
        fun onFailure(error: String)
        fun onSuccess()
    }


    /**
     * 从URL下载图片并保存到相册
     * @param context 应用上下文
     * @param imageUrl 图片URL地址
     * @param callback 保存结果回调
     */
    fun saveImageFromUrl(context: Context, imageUrl: String, callback: SaveCallback? = null) {
        scope.launch {
            try {
                // 使用Glide异步下载图片
                val bitmap = withContext(Dispatchers.IO) {
                    // Glide's submit().get() blocks until the bitmap is ready, which is why this
                    // runs inside the IO context.
                    Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .submit()
                        .get()
                }

                // 生成文件名
                val fileName = "screenshot_${System.currentTimeMillis()}.jpg"

                // 保存Bitmap到系统相册
                saveBitmapToGallery(context, bitmap, fileName, callback)

            } catch (e: Exception) {
                e.printStackTrace()
                // A failure in the download or in the callback lands here; if the exception has no
                // message, the template inserts "null".
                callback?.onFailure("下载失败：${e.message}")
            }
        }
    }

    /**
     * 保存Bitmap到系统相册
     */
    private suspend fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String, callback: SaveCallback?) {
        withContext(Dispatchers.IO) {
            try {
                // API 29 (Q) is where RELATIVE_PATH and scoped storage apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ 使用MediaStore API
                    saveWithScopedStorage(context, bitmap, fileName)
                } else {
                    // Android 9及以下使用传统存储
                    saveWithLegacyStorage(context, bitmap, fileName)
                }

                // Switches back to Main so callbacks can touch UI.
                withContext(Dispatchers.Main) {
                    callback?.onSuccess()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback?.onFailure("保存失败：${e.message}")
                }
            }
        }
    }

    /**
     * 使用Scoped Storage保存图片 (Android 10+)
     */
    private fun saveWithScopedStorage(context: Context, bitmap: Bitmap, fileName: String) {
        val contentResolver: ContentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // If the insert returns null, the uri!! below throws, and the caller reports the save as
        // failed.
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        var outputStream: OutputStream? = null
        try {
            outputStream = contentResolver.openOutputStream(uri!!)
            outputStream?.let { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
        } finally {
            // Closing in finally releases the stream even when compress throws.
            outputStream?.close()
        }
    }

    /**
     * 使用传统存储方式保存图片 (Android 9及以下)
     */
    private fun saveWithLegacyStorage(context: Context, bitmap: Bitmap, fileName: String) {
        // 获取系统图片目录
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Creates the directory and any missing parents before the file is opened.
        if (!picturesDir.exists()) {
            picturesDir.mkdirs()
        }

        // 创建目标文件
        val imageFile = File(picturesDir, fileName)

        // 保存图片
        FileOutputStream(imageFile).apply {
            // Quality 100 gives the least JPEG compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
            close()
        }

        // 发送广播通知相册更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(imageFile)
        // Asks the media scanner to index the new file so it shows up in gallery apps.
        context.sendBroadcast(intent)
    }

}
