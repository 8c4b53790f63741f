/*
 * Binds each ShareFileBean to an item_share_qrcode row through BaseQuickAdapter's convert
 * callback, showing the display name, the formatted size, a type icon, and one time string given
 * at construction and shared by every row. The list animation mode is read from SettingUtil once,
 * when the adapter is created.
 */
package com.quaverio.icloud.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.ImageUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.ShareFileBean
import java.net.URLDecoder

// 每个二维码文件项的适配器
class ShareQrcodeAdapter(data: ArrayList<ShareFileBean>,private val time:String) : BaseQuickAdapter<ShareFileBean, BaseViewHolder>(
    R.layout.item_share_qrcode, data) {
    init {
        // 设置动画的显示方式
        setAdapterAnimation(SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: ShareFileBean) {
        holder.setText(R.id.tv_file_name, item.name.showFileName())
        holder.setText(R.id.tv_file_size, FileUtil.formatFileSize(item.len))
        // The same time value is URL-decoded as UTF-8 again on every bind.
        holder.setText(R.id.tv_time, URLDecoder.decode(time,"UTF-8"))
        // The icon is chosen from the display name together with the item's id.
        ImageUtil.setImageForFileType(holder.getView<ImageView>(R.id.iv), item.name.showFileName(), item.id)
    }

}
