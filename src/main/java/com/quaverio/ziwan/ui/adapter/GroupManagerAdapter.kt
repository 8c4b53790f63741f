/*
 * Shows GroupItemBean rows with the group name and its device count followed by "台". The
 * constructor flag shows the count when true and sets it gone when false. The row animation mode
 * is read from SettingUtil once, when the adapter is built.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class GroupManagerAdapter(data: ArrayList<GroupItemBean>, val boolean: Boolean = true) :
    BaseQuickAdapter<GroupItemBean, BaseViewHolder>(R.layout.item_group_manage, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }


    override fun convert(holder: BaseViewHolder, item: GroupItemBean) {
        holder.run {
            setText(R.id.tv_group_name, item.name)
            setText(R.id.tv_group_count, "${item.sum}台")
            getView<View>(R.id.tv_group_count).visibleOrGone(boolean)
        }
    }


}
