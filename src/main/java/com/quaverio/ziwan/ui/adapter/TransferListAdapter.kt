/*
 * Binds upload and download tasks to list rows, and offers selection, filtering and status queries
 * over the adapter's data. The full convert draws every row field. The payload convert redraws the
 * same fields, except the name and file-type icon, when a row is notified with ITEM_PAYLOAD;
 * selectFile and selectAll send that payload after flipping the selected flags. The isEdit flag
 * decides whether a row shows its checkbox or its speed or pause state with an operate icon.
 * Selection counts are published to eventViewModel, to the upload or download event according to
 * transfer type.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.ext.visible
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.ImageUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.database.TransferTask
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

// transferType: 1 = upload, 2 = download; transferStatus: 2 = completed
class TransferListAdapter(data: MutableList<TransferTask>, var isEdit: Boolean) :
    BaseQuickAdapter<TransferTask, BaseViewHolder>(R.layout.item_transfer_list, data) {

    init {
        // Row animation follows the list mode stored in settings, read once when the adapter is
        // created.
        setAdapterAnimation(SettingUtil.getListMode())
    }

    /**
     * Partial-update marker passed to notifyItemChanged and notifyItemRangeChanged; the payload
     * convert only redraws for payloads equal to it.
     */
    val ITEM_PAYLOAD = 920

    override fun convert(holder: BaseViewHolder, item: TransferTask) {
        holder.setText(R.id.tv_file_name, item.fileName)
        holder.setText(R.id.tv_file_size, displayFileSize(item))
        holder.getView<ProgressBar>(R.id.progressBar).apply {
            progress = item.progress
            // The bar stays visible until the task is both fully transferred and at status 2; for
            // example, offset 500 of fileSize 500 with status 1 still shows it.
            visibleOrGone(item.offset < item.fileSize || item.transferStatus != 2)
        }
        holder.getView<TextView>(R.id.tv_file_path).apply {
            // The string resource is chosen by file extension and formatted with an empty
            // argument.
            text = context.getString(getFilePathByFileName(item.fileName), "")
            // Only fully received downloads show the save location.
            visibleOrGone(item.transferType == 2 && item.offset >= item.fileSize)
        }
        ImageUtil.setImageForFileType(
            holder.getView(R.id.iv), item.fileName, item.fileMD5,
            item.transferStatus == 2
        )
        // The operate icon, info text and install view are hidden first, so a recycled row never
        // keeps state from its previous task; the non-edit branch below shows them again where
        // needed.
        holder.getView<ImageView>(R.id.iv_operate).apply {
            gone()
        }
        holder.getView<TextView>(R.id.tv_info).apply {
            gone()
        }
        holder.getView<TextView>(R.id.tv_install).apply {
            gone()
        }
        holder.getView<CheckBox>(R.id.chk_selected).apply {
            isChecked = item.selected
            // In edit mode only the checkbox is shown; otherwise, tasks with status 0 or 1 get a
            // speed or paused label and an operate icon.
            if (isEdit) {
                visible()
            } else {
                gone()
                val status = item.transferStatus
                if (status == 0 || status == 1) {
                    val isUpload = item.transferType == 1
                    val text = if (item.paused) {
                        "暂停中"
                    } else {
                        formatSpeed(item.speed)
                    }
                    // A paused task shows the upload or download icon and a running one shows the
                    // pause icon, so the icon matches the action a tap would take.
                    val image_id = if (item.paused) {
                        if (isUpload) R.drawable.ic_item_upload else R.drawable.ic_item_download
                    } else {
                        R.drawable.ic_item_pause
                    }
                    holder.getView<TextView>(R.id.tv_info).apply {
                        visible()
                        this.text = text
                    }
                    holder.getView<ImageView>(R.id.iv_operate).apply {
                        visible()
                        setImageDrawable(ContextCompat.getDrawable(context, image_id))
                    }
                }
            }
        }
        holder.getView<TextView>(R.id.tv_install).apply {
            // Install is offered only outside edit mode, for a fully received download whose
            // extension is exactly "apk"; this check is case-sensitive, unlike
            // getFilePathByFileName.
            visibleOrGone(!isEdit && item.offset >= item.fileSize && item.transferType == 2 &&
                    item.fileName.substringAfterLast(".", "") == "apk")
        }
    }

    /**
     * Redraws a row in place for ITEM_PAYLOAD. It repeats the full binding except the file name
     * and type icon, so selection changes don't rebind the whole row. Any payload is cast to Int
     * before matching.
     */
    override fun convert(holder: BaseViewHolder, item: TransferTask, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.setText(R.id.tv_file_size, displayFileSize(item))
                    holder.getView<ProgressBar>(R.id.progressBar).apply {
                        progress = item.progress
                        visibleOrGone(item.offset < item.fileSize || item.transferStatus != 2)
                    }
                    holder.getView<TextView>(R.id.tv_file_path).apply {
                        text = context.getString(getFilePathByFileName(item.fileName), "")
                        visibleOrGone(item.transferType == 2 && item.offset >= item.fileSize)
                    }
                    holder.getView<ImageView>(R.id.iv_operate).apply {
                        gone()
                    }
                    holder.getView<TextView>(R.id.tv_info).apply {
                        gone()
                    }
                    holder.getView<TextView>(R.id.tv_install).apply {
                        gone()
                    }
                    holder.getView<CheckBox>(R.id.chk_selected).apply {
                        isChecked = item.selected
                        if (isEdit) {
                            visible()
                        } else {
                            gone()
                            val status = item.transferStatus
                            if (status == 0 || status == 1) {
                                val isUpload = item.transferType == 1
                                val text = if (item.paused) {
                                    "暂停中"
                                } else {
                                    formatSpeed(item.speed)
                                }
                                val image_id = if (item.paused) {
                                    if (isUpload) R.drawable.ic_item_upload else R.drawable.ic_item_download
                                } else {
                                    R.drawable.ic_item_pause
                                }
                                holder.getView<TextView>(R.id.tv_info).apply {
                                    visible()
                                    this.text = text
                                }
                                holder.getView<ImageView>(R.id.iv_operate).apply {
                                    visible()
                                    setImageDrawable(ContextCompat.getDrawable(context, image_id))
                                }
                            }
                        }
                    }
                    // The install view was just hidden above, so in edit mode it stays hidden,
                    // matching the full convert.
                    if (!isEdit) {
                        holder.getView<TextView>(R.id.tv_install).apply {
                            visibleOrGone(item.offset >= item.fileSize && item.transferType == 2 &&
                                    item.fileName.substringAfterLast(".", "") == "apk")
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the lowercased extension to a save-path string resource. A name without a dot gives an
     * empty extension and falls to the documents path. For example, "clip.MKV" gives
     * save_video_path.
     */
    private fun getFilePathByFileName(fileName: String) : Int {
        return when(fileName.substringAfterLast(".", "").lowercase()) {
            "3gp", "mp4", "mov", "webm", "avi", "m4v", "mkv",
                "flv", "ts" ->
                R.string.save_video_path
            "aac", "m4a", "mp3", "ogg", "wav", "wma", "aiff",
                "alac", "flac" ->
                    R.string.save_music_path
            "png", "jpg", "jpeg", "webp","gif","bmp" ->
                R.string.save_picture_path
            else -> R.string.save_documents_path
        }
    }

    /**
     * Completed tasks show only the total size; all others show transferred/total, both formatted
     * by FileUtil.
     */
    private fun displayFileSize(item: TransferTask) =
        if (item.transferStatus == 2) {
            "${FileUtil.formatFileSize(item.fileSize)}"
        } else {
            "${FileUtil.formatFileSize(item.offset)}/${FileUtil.formatFileSize(item.fileSize)}"
        }

    /**
     * Uses decimal units: 2500000.0 gives "2.50 MB/s" and 1500.0 gives "1.50 KB/s", while 800.0 is
     * printed unformatted as "800.0 B/s".
     */
    private fun formatSpeed(bytesPerSec: Double): String {
        return when {
            bytesPerSec > 1000 * 1000 ->
                String.format("%.2f MB/s", bytesPerSec.div(1000 * 1000))
            bytesPerSec > 1000 -> String.format("%.2f KB/s", bytesPerSec.div(1000))
            else -> "$bytesPerSec B/s"
        }
    }

    /**
     * Only stores the flag; rows must be notified before checkbox visibility changes on screen.
     */
    fun updateEditStatus(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    /**
     * Returns a new list of tasks whose display name contains key, ignoring case. The adapter's
     * data is left as is, and an empty key matches every task.
     */
    fun filter(key: String): MutableList<TransferTask> {
        val dataResult = arrayListOf<TransferTask>()
        data.forEach {
            if (it.fileName.showFileName().contains(key, true)) {
                dataResult.add(it)
            }
        }
        return dataResult.toMutableList()
    }

    /**
     * A paused task here means status 1 with the paused flag set, for the given transfer type.
     */
    fun getPausedTasks(transferType: Int): MutableList<TransferTask> {
        return data.filter {
            it.transferType == transferType && it.transferStatus == 1 && it.paused
        }.toMutableList()
    }

    /**
     * True if any task of the given type is not at status 2.
     */
    fun isExitUncompletedTask(transferType: Int): Boolean {
        return data.find { it.transferType == transferType && it.transferStatus != 2 } != null
    }

    fun isExitPausedTask(transferType: Int): Boolean {
        return data.find {
            it.transferType == transferType && it.transferStatus == 1 && it.paused
        } != null
    }


    /**
     * Toggles one row and refreshes it through the payload path. It then publishes the new
     * selected count, to the upload event for type 1 and to the download event for any other type.
     */
    fun selectFile(position: Int, transferType: Int = 1) {
        data[position].selected = !data[position].selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // This local shadows the property; the count is recomputed by filtering all data.
        val selectedFiles = this.selectedFiles.size
        when (transferType) {
            1 -> eventViewModel.transferUploadSelectedEvent.value = selectedFiles
            else -> eventViewModel.transferDownloadSelectedEvent.value =
                selectedFiles
        }
    }

    val selectedFiles: MutableList<TransferTask>
        get() = data.filter { it.selected }.toMutableList()

    fun selectAll(all: Boolean, transferType: Int) {
        data.forEach {
            it.selected = all
        }
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        // The count is taken from the all flag instead of filtering again, since every task now
        // holds the same flag.
        val selectedFiles = if (all) data.size else 0
        when (transferType) {
            1 -> eventViewModel.transferUploadSelectedEvent.value = selectedFiles
            else -> eventViewModel.transferDownloadSelectedEvent.value =
                selectedFiles
        }
    }

    /**
     * Returns true on an empty list, since all is vacuously true.
     */
    fun allSelected(): Boolean {
        return data.all { it.selected }
    }

}
