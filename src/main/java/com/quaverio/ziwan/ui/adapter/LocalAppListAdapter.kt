/*
 * Lists AppInfo items with an icon, name, version, formatted size and a selection checkbox.
 * selectApk toggles one item and refreshes only its checkbox through ITEM_PAYLOAD. It then posts
 * the selected count, their summed appSize and the tag "OTHER" to
 * eventViewModel.localFileSelectedEvent. selectedApks filters data again on each access, so it
 * always matches the current isSelected flags.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.load
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.AppInfo

class LocalAppListAdapter(data: ArrayList<AppInfo>) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_local_app, data) {
    private val ITEM_PAYLOAD = 990

    init {
        //设置Item添加动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        // appIcon must be non-null, or the !! throws.
        holder.getView<ImageView>(R.id.appIcon).load(item.appIcon!!)
        // The same drawable is then also set directly on the view.
        holder.getView<ImageView>(R.id.appIcon).setImageDrawable(item.appIcon)
        holder.getView<TextView>(R.id.appName).text = item.appName
        holder.getView<TextView>(R.id.tv_version).text = "v${item.versionName}"
        holder.getView<TextView>(R.id.tv_file_size).text = FileUtil.formatFileSize(item.appSize)
        holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
    }

    override fun convert(holder: BaseViewHolder, item: AppInfo, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    //所选状态
                    holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
                }
            }
        }
    }

    /**
     * Builds a new list of the items whose appName contains key, ignoring case; data itself is not
     * filtered.
     */
    fun filter(key: String): List<AppInfo> {
        return this.data.filter { it.appName.contains(key, true) }.toMutableList()
    }
    fun selectApk(position: Int) {
        data[position].isSelected=!data[position].isSelected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // The third value is "OTHER" here, while the other list adapters post "ARCHIVE" or
        // "DOCUMENT". Example: one selected app of size 5 gives Triple(1, 5, "OTHER").
        eventViewModel.localFileSelectedEvent.value=
            Triple(selectedApks.size,selectedApks.sumOf { it.appSize },"OTHER")
    }
    /**
     * Recomputed on every read; selectApk reads it twice in a row.
     */
    val selectedApks: List<AppInfo> get() = this.data.filter { it.isSelected }
}
