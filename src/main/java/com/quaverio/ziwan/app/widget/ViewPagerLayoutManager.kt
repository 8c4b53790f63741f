package com.quaverio.ziwan.app.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 单卡片模式的列表：每个条目占满一屏，配合 PagerSnapHelper 一次翻一页
 */
class ViewPagerLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Each card is stretched to the list's size, whatever its own layout asks for.
        lp?.width = RecyclerView.LayoutParams.MATCH_PARENT
        lp?.height = RecyclerView.LayoutParams.MATCH_PARENT
        return true
    }
}
