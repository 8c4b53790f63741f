/*
 * Lists AudioInfo files with a name, a readable size and a selection checkbox, and reports the
 * current selection to the app-wide eventViewModel. selectAudio flips one item and rebinds only
 * its checkbox through the ITEM_PAYLOAD payload path. It then publishes the selected count, their
 * summed size and the tag "AUDIO" as a Triple on localFileSelectedEvent.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.AudioInfo

import kotlin.Triple

class GalleryAudioAdapter(list:ArrayList<AudioInfo>) :
    BaseQuickAdapter<AudioInfo, BaseViewHolder>(
        R.layout.item_local_audio_file, list
    ){
    private val ITEM_PAYLOAD = 990
    init {
        //列表加载动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: AudioInfo) {
        val audioName = holder.getView<TextView>(R.id.tv_name)
        // Falls back to displayName when title is null.
        audioName.text = item.title ?: item.displayName
        // 获取文件大小
        val fileSizeView = holder.getView<TextView>(R.id.tv_size)
        fileSizeView.text = formatFileSize(item.size)
        // 选中状态
        holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
    }

    override fun convert(
        holder: BaseViewHolder,
        item: AudioInfo,
        payloads: List<Any>
    ) {
        payloads.forEach {
            if(it as Int == ITEM_PAYLOAD){
                val chkSelect = holder.getView<CheckBox>(R.id.chk_selected)
                chkSelect.isChecked = item.isSelected
            }
        }
    }

    /**
     * 将文件时长从毫秒转为 00：00：00 形式
     */
    private fun formatDuration(duration: Long): String {
        // 秒数
        val ss: Long = duration / 1000 % 60
        // 分钟数
        val mm: Long = duration / (60 * 1000) % 60
        // 小时数
        val hh: Long = duration / (60 * 60 * 1000) % 24
        var time: String
        if (hh > 0) {
            time = String.format("%02d:%02d:%02d", hh, mm, ss)
        } else {
            time = String.format("%02d:%02d", mm, ss)
        }
        return time
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(size: Long): String? {
        var fileSize: String
        if (size >= 1024 * 1024 * 1024) {
            fileSize = String.format("%.2f GB", size / (1024 * 1024 * 1024.0))
        } else if (size >= 1024 * 1024) {
            fileSize = String.format("%.2f MB", size / (1024 * 1024.0))
        } else if (size >= 1024) {
            fileSize = String.format("%.2f KB", size / 1024.0)
        } else {
            fileSize = "$size B"
        }
        return fileSize
    }

    //选中音频
    fun selectAudio(position: Int){
        data[position].isSelected = !data[position].isSelected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // selectedAudios is rebuilt on each read, so it is scanned twice here. Both reads see the
        // toggle made above, so the event reflects the new state.
        eventViewModel.localFileSelectedEvent.value =  Triple(selectedAudios.size,
            selectedAudios.sumOf {
            it.size},"AUDIO")
    }

    /**
     * Computed getter that returns a new list of the selected items in data order on every access;
     * it is empty when nothing is selected.
     */
    val selectedAudios: List<AudioInfo> get() {
        val selectedList = ArrayList<AudioInfo>()
        for (fileItem in data) {
            if (fileItem.isSelected) {
                selectedList.add(fileItem)
            }
        }
        return selectedList
    }
}
