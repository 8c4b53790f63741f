/*
 * Reads local images, audio and video from MediaStore, newest first, and maps each row to a model.
 * The three public loaders share one query that fetches the same five columns for a collection
 * URI. That query hands each row to a lambda, which picks the columns its model keeps.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.quaverio.ziwan.data.model.cloud.AudioInfo
import com.quaverio.ziwan.data.model.cloud.ImageInfo
import com.quaverio.ziwan.data.model.cloud.VideoInfo

/**
 * 从媒体库（MediaStore）读取本机的图片、音频和视频，最新添加的在前
 */
object GalleryHelper {

    fun loadImagesFromGallery(context: Context): List<ImageInfo> =
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) { _, path, name, size, _ ->
            ImageInfo(path, name, size)
        }

    fun loadAudiosFromGallery(context: Context): List<AudioInfo> =
        query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) { _, path, name, size, title ->
            AudioInfo(title, name, path, size)
        }

    fun loadVideosFromGallery(context: Context): List<VideoInfo> =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { id, path, name, size, _ ->
            VideoInfo(id, name, path, size)
        }

    /** 每一行按 (_ID, DATA, DISPLAY_NAME, SIZE, TITLE) 交给 item；没有文件路径的行跳过 */
    private fun <T> query(
        context: Context,
        uri: Uri,
        item: (Long, String, String, Long, String?) -> T
    ): List<T> {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.TITLE
        )
        val list = mutableListOf<T>()
        // A null cursor gives an empty list, and use closes the cursor even if a lambda throws.
        context.contentResolver.query(
            uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val id = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val size = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val title = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
            while (cursor.moveToNext()) {
                // Rows with a null DATA path are skipped, so the list can be shorter than the
                // cursor.
                val path = cursor.getString(data) ?: continue
                // A null DISPLAY_NAME falls back to the last path segment, so "/sdcard/DCIM/a.jpg"
                // gives "a.jpg"; TITLE may stay null.
                list.add(item(cursor.getLong(id), path, cursor.getString(name) ?: path.substringAfterLast('/'), cursor.getLong(size), cursor.getString(title)))
            }
        }
        return list
    }
}
