/*
 * Lists apps with their icon and name, and gives a row a different background when its AppInfo is
 * selected. Selection lives in each item's isSelected field. selectApk toggles it, rebinds that
 * row, and publishes the new count and total size of the selected apps through a shared event.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.AppInfo

class AppInfoListAdapter(data: ArrayList<AppInfo>) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_appinfo, data) {
    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.getView<ImageView>(R.id.appIcon).setImageDrawable(item.appIcon)
        holder.getView<TextView>(R.id.appName).text = item.appName
        if (item.isSelected) {
            holder.getView<LinearLayout>(R.id.ll_bg).setBackgroundResource(R.drawable.bg_appinfo_round9)
        } else {
            holder.getView<LinearLayout>(R.id.ll_bg).setBackgroundResource(R.drawable.bg_appinfo_white_round9)
        }
    }

    /**
     * Case-insensitive substring match on appName; an empty key matches every app. It returns a
     * new list and leaves the adapter's data unchanged.
     */
    fun filter(key: String): List<AppInfo> {
        return data.filter { it.appName.contains(key, true) }.toMutableList()
    }

    /**点击选中 */
    fun selectApk(position: Int) {
        data[position].isSelected = !data[position].isSelected
        notifyItemChanged(position)
        // A pair of the selected count and the summed appSize; for example, two selected apps of
        // sizes 10 and 25 give (2, 35).
        eventViewModel.apkSelectedEvent.value = (getSelectedApks().size to getSelectedApks().sumOf { it.appSize })
    }

    /**获取选中的apk */
    fun getSelectedApks(): List<AppInfo> {
        return data.filter { it.isSelected }
    }
}
