/*
 * Shows a short toast when device navigation runs past either end.
 */
@file:JvmName("OperateDeviceNavigationKt")

package com.quaverio.ziwan.ui.activity.operate

import com.blankj.utilcode.util.ToastUtils

/**
 * 默认边界提示策略。
 *
 * direction < 0 时提示已是第一台，否则提示已到最后一页。
 */
internal fun defaultOperateNavigationOnBoundary(direction: Int) {
    // A direction of zero counts as forward and gets the last-page message.
    ToastUtils.showShort(
        if (direction < 0) "当前是第一台云手机" else "已经翻到最后一页啦"
    )
}
