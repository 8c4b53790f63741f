/*
 * Builds the home menu popup from layout_popupmenu on a transparent background and sends clicks on
 * its nine item views to one listener.
 */
package com.quaverio.ziwan.app.widget

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.quaverio.ziwan.R
import razerdp.basepopup.BasePopupWindow

/**
 * 首页右上角菜单：新购、续费、推送、云盘、展示模式、搜索、分组管理、排序、同步
 */
class CustomPopupWindow(fragment: Fragment) : BasePopupWindow(fragment) {

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    private var onItemClickListener: OnItemClickListener? = null

    init {
        setContentView(createPopupById(R.layout.layout_popupmenu))
        setBackgroundColor(Color.TRANSPARENT)
        listOf(
            R.id.menu_new, R.id.menu_renewal, R.id.menu_push, R.id.menu_upload, R.id.menu_display_mode,
            R.id.menu_search_device, R.id.menu_group_manage, R.id.menu_device_sort, R.id.menu_synchronized
        ).forEach { id ->
            findViewById<View>(id)?.setOnClickListener { onItemClickListener?.onItemClick(it) }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
