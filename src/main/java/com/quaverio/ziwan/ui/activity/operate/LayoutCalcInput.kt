package com.quaverio.ziwan.ui.activity.operate

/**
 * 布局计算入参（内部结构体）。
 *
 * 外部模块不得直接构造或持有本类。
 */
internal data class LayoutCalcInput(
    val screenSmall: Int,
    val screenBig: Int,
    val remoteSmall: Float,
    val remoteBig: Float,
    val statusBarHeight: Int,
    val safeTopInset: Int = 0,
    val safeExtraOffset: Int = 0
)
