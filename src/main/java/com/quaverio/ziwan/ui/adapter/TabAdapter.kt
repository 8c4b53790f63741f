/*
 * Renders one tab per DeviceConfig, using the active icon and showing the underline only for
 * checked entries. The adapter never changes isChecked itself; it just reflects the flag on each
 * bind.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.load
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class TabAdapter(data: ArrayList<DeviceConfig>) : BaseQuickAdapter<DeviceConfig, BaseViewHolder>(R.layout.item_tab_purchase, data) {
    init {
        //动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: DeviceConfig) {
        holder.getView<ImageView>(R.id.iv_tab).load(if (item.isChecked) item.iconActive else item.icon)
        // The underline follows isChecked, so a row must be notified after its flag changes for
        // the line to update.
        holder.getView<View>(R.id.line).visibleOrGone(item.isChecked)
    }
}
