/*
 * Moves the text input to the vertical point of a touch by giving it a top margin, capped 24dp
 * above the screen bottom.
 */
package com.quaverio.ziwan.ui.activity.operate

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class DefaultOperateKeyboardLayoutApplier : OperateKeyboardLayoutApplier {
    override fun applyTopMarginForTouch(
        inputView: EditText,
        touchY: Int,
        isLandscape: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnOnKeys: Boolean
    ) {
        // The cast throws ClassCastException unless the input sits directly in a ConstraintLayout.
        val params = inputView.layoutParams as ConstraintLayout.LayoutParams

        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

        val bounds = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(24f)
        var contentOffset = SizeUtils.dp2px(24f)

        val gravityAdjustedY = if (isLandscape) {
            Math.min(bounds, touchY + contentOffset)
        } else {
            // In portrait, when either key bar is shown, the input goes 24dp above the touch
            // rather than below it. E.g. at 3x density (72px), touchY 500 gives a margin of 428
            // instead of 572.
            contentOffset = if (showVirtualKeys || showPageTurnOnKeys) {
                -contentOffset
            } else {
                contentOffset
            }
            Math.min(bounds, touchY + contentOffset)
        }

        params.topMargin = gravityAdjustedY
        inputView.layoutParams = params
        // Raises the input above its siblings so that overlapping content does not cover it.
        inputView.bringToFront()
    }
}
