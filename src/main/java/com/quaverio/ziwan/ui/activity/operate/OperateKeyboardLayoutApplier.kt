package com.quaverio.ziwan.ui.activity.operate

import android.widget.EditText

/**
 * 软键盘布局策略。
 *
 * 按“触点 Y 坐标 + 横竖屏 + 虚拟功能键状态”调整输入框的 top margin。
 */
interface OperateKeyboardLayoutApplier {
    /**
     * Only the input view's top margin changes, chosen from all three flags.
     */
    fun applyTopMarginForTouch(
        inputView: EditText,
        touchY: Int,
        isLandscape: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnOnKeys: Boolean
    )
}
