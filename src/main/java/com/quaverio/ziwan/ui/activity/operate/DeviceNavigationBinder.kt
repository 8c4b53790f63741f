/*
 * Wires navigation buttons that move the selected device index by an offset tied to each button.
 */
package com.quaverio.ziwan.ui.activity.operate

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.ext.setDebouncedClickListener

class DeviceNavigationBinder {
    fun bind(
        buttons: List<Pair<View, Int>>,
        currentIndexProvider: () -> Int,
        totalCountProvider: () -> Int,
        onIndexChanged: (Int) -> Unit,
        onBoundary: (Int) -> Unit = { direction ->
            val message = if (direction < 0) {
                "当前是第一台云手机"
            } else {
                "已经翻到最后一页啦"
            }
            ToastUtils.showShort(message)
        }
    ) {
        // Each pair holds a button and its signed step, usually -1 or +1.
        buttons.forEach { (button, direction) ->
            button.setDebouncedClickListener {
                // Both providers are read on every click, so the current index and count are
                // always up to date.
                val nextIndex = currentIndexProvider() + direction
                // Valid indexes run from 0 to total-1; a total of 0 always lands in onBoundary.
                if (nextIndex in 0..<totalCountProvider()) {
                    onIndexChanged(nextIndex)
                } else {
                    onBoundary(direction)
                }
            }
        }
    }
}
