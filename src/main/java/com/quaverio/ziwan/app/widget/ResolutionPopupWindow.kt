/*
 * Shows a dimmed popup from the popup_sort layout for picking one of seven sort orders. The codes
 * are 0 for default, 1 and 2 for name ascending and descending, 3 and 4 for devid, and 5 and 6 for
 * time. A tap stores the code in CacheUtil.sortType, posts it on eventViewModel.sortTypeEvent and
 * closes the popup. On construction, the item matching the stored code is drawn in the highlight
 * colour.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.CacheUtil

import razerdp.basepopup.BasePopupWindow

class ResolutionPopupWindow : BasePopupWindow {


    /**
     * Only sets the layout, so a popup made from a Context has no click handling and no highlight.
     */
    constructor(context: Context) : super(context) {
        setContentView(R.layout.popup_sort)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.popup_sort))
        setBackgroundColor(Color.parseColor("#66000000"))


        //排序菜单项
        var mMenuDefault = findViewById<TextView>(R.id.menu_default)
        var mMenuNameAscending: TextView  = findViewById(R.id.menu_name_ascending)
        var mMenuNameDescending: TextView = findViewById(R.id.menu_name_descending)
        var mMenuDevidAscending: TextView = findViewById(R.id.menu_devid_ascending)
        var mMenuDevidDescending: TextView = findViewById(R.id.menu_devid_descending)
        var mMenuTimeAscending: TextView = findViewById(R.id.menu_time_ascending)
        var mMenuTimeDescending: TextView = findViewById(R.id.menu_time_descending)

        //设置排序事件监听
        listOf(
            mMenuDefault to 0,
            mMenuNameAscending to 1,
            mMenuNameDescending to 2,

            mMenuDevidAscending to 3,
            mMenuDevidDescending to 4,

            mMenuTimeAscending to 5,
            mMenuTimeDescending to 6
        ).forEach { (view, sortTypeValue) ->
            view.setOnClickListener { v: View? ->
                CacheUtil.sortType = sortTypeValue;
                // CacheUtil.sortType is written first, so anything reacting to this event that
                // reads the cache sees the new code. The value is set on every tap, including
                // re-picking the current order.
                eventViewModel.sortTypeEvent.value = sortTypeValue;
                dismiss();
            }
        }

        // Opaque highlight colour, with alpha FF in the ARGB form.
        var colorText = Color.parseColor("#FFFFE60F");

        //根据当前选择的排序类型，高亮对应的菜单项
        when (CacheUtil.sortType) {
            // The highlight is applied once, in the constructor, which is enough because a tap
            // dismisses the popup. A stored code outside 0 to 6 leaves every item in its layout
            // colour.
            0 -> mMenuDefault!!.setTextColor(colorText);
            1 -> mMenuNameAscending!!.setTextColor(colorText);
            2 -> mMenuNameDescending!!.setTextColor(colorText);

            3 -> mMenuDevidAscending!!.setTextColor(colorText);
            4 -> mMenuDevidDescending!!.setTextColor(colorText);

            5 -> mMenuTimeAscending!!.setTextColor(colorText);
            6 -> mMenuTimeDescending!!.setTextColor(colorText);
        }

    }



}
