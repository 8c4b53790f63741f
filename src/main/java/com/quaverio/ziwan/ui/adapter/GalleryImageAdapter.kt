/*
 * Lists ImageInfo thumbnails that the user can toggle. selectImage flips isSelected and rebinds
 * only that cell via the ITEM_PAYLOAD payload path. It then posts the selected count, their summed
 * size and the tag "IMAGE" to eventViewModel.localFileSelectedEvent. Selected cells show a
 * ColorDrawable overlay as the ImageView foreground and a checked box.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.load
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.ImageInfo

import kotlin.Triple

class GalleryImageAdapter(list:ArrayList<ImageInfo>) :
    BaseQuickAdapter<ImageInfo, BaseViewHolder>(
        R.layout.item_gallery_image,  list
    ){
    private val ITEM_PAYLOAD = 990
    init {
        //列表加载动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: ImageInfo) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)

        ivImage.load(item.path)

        //选中状态
        if (item.isSelected) {
            // The else branch clears the foreground because a recycled cell would otherwise keep
            // the overlay of an earlier selected image.
            ivImage.foreground = ColorDrawable(Color.parseColor("#80000000"))
        } else {
            ivImage.foreground = null
        }
        holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
    }

    /**
     * The payload path does not reload the image from path, so a toggle only updates the checkbox
     * and the overlay.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ImageInfo,
        payloads: List<Any>
    ) {
        payloads.forEach {
            if(it as Int == ITEM_PAYLOAD){
                val ivImage = holder.getView<ImageView>(R.id.iv_image)

                holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected

                //选中状态
                if (item.isSelected) {
                    ivImage.foreground = ColorDrawable(Color.parseColor("#80000000"))
                } else {
                    ivImage.foreground = null
                }
            }
        }
    }
    //选中图片
    fun selectImage(position: Int){
        data[position].isSelected = !data[position].isSelected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.localFileSelectedEvent.value =  Triple(selectedImages.size,
            selectedImages.sumOf {
                it.size},"IMAGE")
    }

    /**
     * Recomputed on each read, in data order; it is empty when nothing is selected.
     */
    val selectedImages: List<ImageInfo> get() {
        val selectedList = ArrayList<ImageInfo>()
        for (fileItem in data) {
            if (fileItem.isSelected) {
                selectedList.add(fileItem)
            }
        }
        return selectedList
    }
}
