/*
 * Binds ExperienceModel products into item_experience cards, and selectProduct leaves exactly one
 * of them checked. A full bind sets the catalogue icon, a config line, the price and the checked
 * styling. selectProduct clears isChecked on every item, sets it on one, then notifies the whole
 * range with ITEM_PAYLOAD. The payload bind then restyles each card without rebuilding its text or
 * icon. Checked cards get color_fb8e39 text, the selected background and a shown mark; the others
 * get black2, the plain background and a hidden mark.
 */
package com.quaverio.ziwan.ui.adapter

import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.ExperienceModel
import com.quaverio.ziwan.data.model.bean.DeviceConfig

import me.hgj.jetpackmvvm.ext.view.visibleOrGone

import android.view.View

class ExperienceAdapter(data: ArrayList<ExperienceModel>) :
    BaseQuickAdapter<ExperienceModel, BaseViewHolder>(R.layout.item_experience, data){
    private val ITEM_PAYLOAD = 991
    init {
        //列表加载动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: ExperienceModel) {
        //设备图标
        val deviceConfig = App.configMap[item.catalogue] as DeviceConfig?
        if (deviceConfig != null) {
            val ivType = holder.getView<ImageView>(R.id.iv_device_type)
            ivType.cacheImage(deviceConfig.cataIconActive)
        }

        //配置信息
        val tvProductConfig = holder.getView<TextView>(R.id.tv_config)
        val strBuffer = StringBuilder()
        val spannableString: SpannableStringBuilder
        // Physical and virtual items differ only in the prefix and in whether dpi or cpu comes
        // first. For example, dpi "1080P", mem "4G" and flash "64G" give "物理机：1080P+4G+64G".
        if (!item.isVirtual) {
            strBuffer.append("物理机：")
                .append(item.dpi).append("+")
            spannableString = SpannableStringBuilder(strBuffer.toString())
                .append(item.mem)
                .append("+").append(item.flash)
        } else {
            strBuffer.append("ARM虚拟机：")
                .append(item.cpu).append("+")
            spannableString = SpannableStringBuilder(strBuffer.toString())
                .append(item.mem)
                .append("+").append(item.flash)
        }
        tvProductConfig.text = spannableString
        tvProductConfig.setTextColor(
            if (item.isChecked) tvProductConfig.resources.getColor(
                R.color.color_fb8e39
            )
            else tvProductConfig.resources.getColor(R.color.black2)
        )

        //产品价格
        val tvProductPrice: TextView = holder.getView<TextView>(R.id.tv_price)
        tvProductPrice.text = "￥" + item.price
        tvProductPrice.setTextColor(
            if (item.isChecked) tvProductPrice.resources
                .getColor(R.color.color_fb8e39)
            else tvProductPrice.resources.getColor(R.color.black2)
        )
        //选中背景
        val bg = holder.getView<ConstraintLayout>(R.id.bg)
        bg.setBackgroundResource(if (item.isChecked) R.drawable.bg_item_product_selected else R.drawable.bg_item_product)

        //选中标记
        val selectMark: View = holder.getView<View>(R.id.iv_select)
        selectMark.visibleOrGone(item.isChecked)
    }

    /**
     * Runs instead of the full bind when a payload is present. For ITEM_PAYLOAD it repeats only
     * the checked-styling steps, and these must stay in step with the matching steps in the full
     * bind.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ExperienceModel,
        payloads: List<Any>
    ) {
        payloads.forEach {
            if(it as Int == ITEM_PAYLOAD){
                //产品配置
                val tvProductConfig = holder.getView<TextView>(R.id.tv_config)
                tvProductConfig.setTextColor(
                    if (item.isChecked)
                        tvProductConfig.resources.getColor(R.color.color_fb8e39)
                    else tvProductConfig.resources.getColor(R.color.black2)
                )
                //产品价格
                val tvProductPrice: TextView = holder.getView<TextView>(R.id.tv_price)
                tvProductPrice.setTextColor(
                    if (item.isChecked)
                        tvProductPrice.resources.getColor(R.color.color_fb8e39)
                    else tvProductPrice.resources.getColor(R.color.black2)
                )
                //选中背景
                val bg = holder.getView<ConstraintLayout>(R.id.bg)
                bg.setBackgroundResource(
                    if (item.isChecked) R.drawable.bg_item_product_selected
                    else R.drawable.bg_item_product
                )

                //选中标记
                val selectMark: View = holder.getView<View>(R.id.iv_select)
                selectMark.visibleOrGone(item.isChecked)
            }
        }
    }
    /**
     * position must be a valid index into data, or data[position] throws. With 4 items and
     * position 2, items 0, 1 and 3 are cleared, item 2 is checked, and all 4 rows get the payload
     * bind.
     */
    fun selectProduct(position: Int){
        data.forEach {
            it.isChecked = false
        }
        data[position].isChecked = true
        // Notifying the full range instead of one row is what removes the highlight from the old
        // selection, whose position is not tracked.
        notifyItemRangeChanged(0,data.size,ITEM_PAYLOAD)
    }
}
