/*
 * Binds cloud files into rows with a file-type icon, decoded creation time, size and an action
 * label whose text and style depend on whether the file is an apk. filter picks matching files
 * from any list by display name, case-insensitively, for the caller to show.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.ImageUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.UserFile
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import java.net.URLDecoder

class CloudFileListAdapter(data: ArrayList<UserFile>) :
    BaseQuickAdapter<UserFile, BaseViewHolder>(R.layout.item_cloud_file, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: UserFile) {
            holder.setText(R.id.tv_file_name, showFileName(item.name))
            holder.setText(R.id.tv_time, URLDecoder.decode(item.createTime, "UTF-8"))
            holder.setText(R.id.tv_file_size, FileUtil.formatFileSize(item.size))
            ImageUtil.setImageForFileType(
                holder.getView(R.id.iv),
                showFileName(item.name),
                item.id
            )

            val tvPush = holder.getView<TextView>(R.id.tv_push)
            // The extension is the text after the last dot of the display name, or empty when
            // there is no dot; e.g. "game.apk" gives "apk", while "GAME.APK" falls to the other
            // branch because the comparison keeps case.
            if (showFileName(item.name).substringAfterLast('.', "") == "apk") {
                tvPush.text = "安装"
                tvPush.setTextColor(-1)
                tvPush.setBackgroundResource(R.drawable.bg_orange_round12)
            } else {
                tvPush.text = "推送"
                tvPush.setTextColor(Color.parseColor("#FBB044"))
                tvPush.setBackgroundResource(R.drawable.bg_orange_round12_stroke)
            }
            holder.getView<View>(R.id.divider).visibleOrGone(holder.layoutPosition != data.size - 1)
    }


    fun filter(key:String,list:List<UserFile>) : MutableList<UserFile>{
        return list.filter { showFileName(it.name).contains(key,true) }.toMutableList()
    }
}
