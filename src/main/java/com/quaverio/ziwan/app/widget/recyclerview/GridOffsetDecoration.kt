/*
 * Adds item offsets that space a grid evenly, taking each item's column as its position modulo
 * spanCount.
 */
package com.quaverio.ziwan.app.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等间距：列间距 spacing 均分到每列两侧（首尾列外侧不留白），行间距 spacing，
 * 第一行上方留 topOffset
 */
class GridOffsetDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val topOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        // With 3 columns and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0, so each gap totals 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = if (position < spanCount) topOffset else spacing
    }
}
