/*
 * Shows a list of VideoInfo rows with name, readable size, a selection checkbox and a thumbnail
 * taken from the MediaStore video content URI. Selection lives on each item's isSelected flag.
 * selectVideo flips that flag and redraws only the checkbox through an integer payload, which the
 * three-argument convert handles. It then posts the selected count, total bytes and a "VIDEO" tag
 * to the shared event view model. selectedVideos is rebuilt from data on every read, so it always
 * matches the current flags.
 */
package com.quaverio.ziwan.ui.adapter

import android.net.Uri
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.load
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.VideoInfo

class GalleryVideoAdapter(data: ArrayList<VideoInfo>) :
    BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_local_video_file, data) {

    /**
     * Payload marker given to notifyItemChanged; the payload convert overload matches on it so
     * only the checkbox is rebound, not the whole row.
     */
    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        holder.run {
            getView<TextView>(R.id.tv_name).text = item.displayName
            getView<TextView>(R.id.tv_size).text = formatFileSize(item.size)
            getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
            loadVideoThumbnail(getView(R.id.iv_thumbnail), item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfo, payloads: List<Any>) {
        payloads.forEach {
            // Each payload is cast to Int, and values other than ITEM_PAYLOAD leave the row
            // unchanged.
            when (it as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
                }
            }
        }
    }

    /**
     * 选中文件
     */
    fun selectVideo(position: Int) {
        data[position].isSelected = !data[position].isSelected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // Count and byte total are both derived from selectedVideos; e.g. two selected videos of
        // 1,000 and 2,000 bytes post (2, 3000, "VIDEO").
        eventViewModel.localFileSelectedEvent.value =
            Triple(selectedVideos.size, selectedVideos.sumOf { it.size }, "VIDEO")
    }

    /**
     * 获取所选视频
     */
    val selectedVideos: List<VideoInfo> get() = data.filter { it.isSelected }

    /**
     * 加载视频缩略图
     */
    private fun loadVideoThumbnail(imageView: ImageView, video: VideoInfo) {
        try {
            // The thumbnail source is the external video collection URI with the item's id
            // appended as the last path segment.
            val videoUri = Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                video.id.toString()
            ).toString()
            imageView.load(videoUri)
        } catch (e: Exception) {
            // 加载失败时使用默认图标
            imageView.setImageResource(R.drawable.ic_audio)
        }
    }

    /**
     * 格式化时长显示
     */
    private fun formatDuration(durationMs: Long): String {
        // Worked example: 3,725,000 ms gives seconds 5, minutes 2, hours 1, so "01:02:05"; hours
        // wrap at 24.
        val seconds = (durationMs / 1000) % 60
        val minutes = (durationMs / 60000) % 60
        val hours = (durationMs / 3600000) % 24

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * 格式化文件大小显示
     */
    private fun formatFileSize(sizeBytes: Long): String {
        return when {
            // Thresholds use 1024-based units; e.g. 1,572,864 bytes is at least 1024² and prints
            // "1.50 MB".
            sizeBytes >= 1024 * 1024 * 1024 -> String.format(
                "%.2f GB",
                sizeBytes / (1024.0 * 1024 * 1024)
            )

            sizeBytes >= 1024 * 1024 -> String.format("%.2f MB", sizeBytes / (1024.0 * 1024))
            sizeBytes >= 1024 -> String.format("%.2f KB", sizeBytes / 1024.0)
            else -> "$sizeBytes B"
        }
    }
}
